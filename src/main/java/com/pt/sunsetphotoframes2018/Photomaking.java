/*
 * Lets the user put a camera or gallery photo under a chosen decorative frame, move it by touch,
 * and save the composed view as an image file. The frame drawables in myImageList appear in a
 * thumbnail grid, in a ViewPager strip, and as the frame views over the photo. Picking from the
 * grid also sets Main2Activity.pos, which setimg reads to place the photo view. A photo goes from
 * selectImage to cameraIntent or galleryIntent, then to onActivityResult, which fills
 * alpha_image1. The rl_effect handler captures the screenshot layout, writes it to external
 * storage and passes its Uri to Main3Activity.
 */
package com.pt.sunsetphotoframes2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mindorks.paracamera.Camera;
import com.squareup.picasso.Picasso;
import com.thuytrinh.android.collageviews.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

public class Photomaking extends AppCompatActivity {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Counts ViewPager page selections; it goes back to 0 each time it reaches 4 and an
     * interstitial is requested.
     */
    int counter;
    Button done;
    LinearLayout cover;
    ImageView first_image, alpha_image, cover_image;
    /**
     * Holds the user's photo; setimg positions it, and the rl_effect handler checks its drawable
     * to tell whether a photo has been chosen.
     */
    static ImageView alpha_image1;
    /**
     * Bitmap of the screenshot layout, replaced on each capture in the rl_effect handler.
     */
    public static Bitmap b1;

    public static Uri selectedImage;
    RelativeLayout rel_grid, rl_menu, rl_effect, rl_download, rl_share, rl_pager;

    GridView gridView;
    GifImageView gifarrow;
    /**
     * Chooses the state the done button switches to. False means cover is shown, first_image is
     * hidden and the photo views are opaque. True means the reverse, with the photos at 0.6 alpha.
     * onCreate leaves it false.
     */
    boolean up = true;

    /**
     * SELECT_FILE is matched in onActivityResult for gallery results; camera results are matched
     * by Camera.REQUEST_TAKE_PHOTO instead.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 2;
    private String userChoosenTask;
    private static final int CAMERA_PERMISSION_REQ_CODE = 1001;

    /**
     * The array index is the frame position shared by the grid, the pager and Main2Activity.pos.
     * Because f6 comes before f5 and f16 before f15, position 5 is f6, and setimg's lists refer to
     * positions, not drawable numbers.
     */
    int[] myImageList = new int[]{
            R.drawable.f0,
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f6,
            R.drawable.f5,
            R.drawable.f7,
            R.drawable.f8,
            R.drawable.f9,
            R.drawable.f10,
            R.drawable.f11,
            R.drawable.f12,
            R.drawable.f13,
            R.drawable.f14,
            R.drawable.f16,
            R.drawable.f15,
            R.drawable.f17,
            R.drawable.f18,
            R.drawable.f19,

    };
    private int GALLERY_REQUEST = 0;
    RelativeLayout screenshot;
    /**
     * Built anew in cameraIntent and read back in onActivityResult to get the taken photo.
     */
    static Camera camera;
    private AdView mAdView;
    ViewPager frame_all;
    public ViewPagerAdapter_image adapter;
    private int mode = NONE;

    private float oldDist = 1f;
    float scalediff;
    private float d = 0f;
    private float newRot = 0f;
    /**
     * Whether the gallery hint arrow has been shown before; loaded from preference key "arrow" in
     * onCreate and set true on the first gallery-button tap.
     */
    public boolean check_status;
    Button frame,save,pick;
    AdRequest adRequest;

    /**
     * Grid adapter for frame thumbnails; each cell inflates R.layout.grid and has Picasso load its
     * drawable.
     */
    public class ImageAdapterRules extends BaseAdapter {
        private LayoutInflater inflater = null;
        int[] adapter_myImageList;

        public ImageAdapterRules(Photomaking home, int[] imageList) {
            adapter_myImageList = imageList;
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            // An empty array still reports one cell; getView then skips loading, so that cell
            // stays blank instead of indexing an empty array.
            return adapter_myImageList.length <= 0 ? 1 : adapter_myImageList.length;
        }

        public Object getItem(int position) {
            return adapter_myImageList[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            final ViewHolder holder;
            // The holder is stored in the view's tag, so recycled cells reuse the ImageView lookup
            // instead of searching again.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.grid, null);
                holder = new ViewHolder();
                holder.IMG = vi.findViewById(R.id.grid_image);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            if (adapter_myImageList.length > 0) {

                // Picasso loads asynchronously and resizes to 600x600 to limit memory; both
                // callbacks do nothing, so a failed load is silent.
                Picasso.with(Photomaking.this).load(adapter_myImageList[position]).resize(600, 600).into(holder.IMG, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
            return vi;
        }

        public class ViewHolder {
            ImageView IMG;
        }
    }

    /**
     * Pager of full frames; tapping a page applies that frame to first_image and cover_image and
     * hides rl_pager.
     */
    public class ViewPagerAdapter_image extends PagerAdapter {
        Context context;
        int[] adapter_myImageList;

        public ViewPagerAdapter_image(Context context, int[] imageList) {
            this.context = context;
            adapter_myImageList = imageList;
        }

        public ViewPagerAdapter_image(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return adapter_myImageList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.row_banner, container,
                    false);
            final ImageView imgflag;
            imgflag = itemView.findViewById(R.id.iv_banner);
            imgflag.setImageResource(adapter_myImageList[position]);
            imgflag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes the outer myImageList, the same array this adapter was given in
                    // onCreate. Unlike a grid pick, it neither updates Main2Activity.pos nor calls
                    // setimg, so the photo keeps its place.
                    first_image.setImageResource(myImageList[position]);
                    cover_image.setImageResource(myImageList[position]);
                    rl_pager.setVisibility(View.GONE);
                }
            });
            // The adapter must add the view itself and return it as the key that isViewFromObject
            // compares against.
            container.addView(itemView);
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires row_banner's root to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            container.removeView((RelativeLayout) object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photomaking);

        // The banner ad starts loading as soon as the layout exists.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        gridView = findViewById(R.id.gv_wallpaper);
        rel_grid = findViewById(R.id.grid);

        final ImageAdapterRules thumbs_adapter = new ImageAdapterRules(Photomaking.this, myImageList);
        gridView.setAdapter(thumbs_adapter);




        done = findViewById(R.id.done);
        frame = findViewById(R.id.frame);
        save = findViewById(R.id.save);
        pick = findViewById(R.id.pick);
        rl_menu = findViewById(R.id.rl_menu);
        rl_effect = findViewById(R.id.rl_effect);
        rl_download = findViewById(R.id.rl_download);
        rl_share = findViewById(R.id.rl_share);

        alpha_image1 = findViewById(R.id.alpha_image1);
        alpha_image = findViewById(R.id.alpha_image);
        first_image = findViewById(R.id.first_image);
        cover_image = findViewById(R.id.cover_image);
        // Main2Activity.pos must already be in 0..19 when this activity starts, or these lookups
        // throw ArrayIndexOutOfBoundsException.
        first_image.setImageResource(myImageList[Main2Activity.pos]);
        cover_image.setImageResource(myImageList[Main2Activity.pos]);

        gifarrow = findViewById(R.id.gifarrow);
        cover = findViewById(R.id.cover);
        rl_pager = findViewById(R.id.rl_pager);
        screenshot = findViewById(R.id.screenshot);
        frame_all = findViewById(R.id.frames_all);


        // MultiTouchListener lets the user drag, scale and rotate both photo views directly.
        alpha_image1.setOnTouchListener(new MultiTouchListener());
        alpha_image.setOnTouchListener(new MultiTouchListener());



        alpha_image1.setAlpha(0.6f);
        alpha_image.setAlpha(0.6f);

        final RelativeLayout fab1_layer = findViewById(R.id.fab_layerds);
        final RelativeLayout fab1_gallry = findViewById(R.id.fab_gallery);
        final RelativeLayout fab1_frame = findViewById(R.id.fab_frame);
        final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.heartbeat);
        fab1_layer.startAnimation(zoomin);

        // With clipToPadding off, 80px side padding and a 50px margin, neighbouring frames stay
        // partly visible beside the centred one. Up to five pages on each side are kept alive.
        frame_all.setClipToPadding(false);
        frame_all.setPageMargin(50);
        frame_all.setPadding(80, 30, 80 , 30);
        frame_all.setOffscreenPageLimit(5);
        adapter = new ViewPagerAdapter_image(Photomaking.this, myImageList);
        frame_all.setAdapter(adapter);
        alpha_image1.setVisibility(View.VISIBLE);
        setimg();

        // Private preferences file that persists whether the hint arrow was shown.
        SharedPreferences spname = getSharedPreferences("arrow_share", MODE_PRIVATE);
        check_status = spname.getBoolean("arrow", false);
        Log.e("arrow", String.valueOf(check_status));

        right_effect = AnimationUtils.loadAnimation(this, R.anim.right);
        left_effect = AnimationUtils.loadAnimation(this, R.anim.left);


        // Every scroll step resizes each page through vp_nextbeforeitempreview, which shrinks
        // pages outside the centre.
        frame_all.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(final View page, float position) {
                Photomaking.this.vp_nextbeforeitempreview(frame_all, page);
            }
        });




        // Starting state equals the up == false branch of the done toggle, with the cover shown
        // over opaque photo views.
        cover.setVisibility(View.VISIBLE);
        first_image.setVisibility(View.GONE);
        alpha_image.setAlpha(1f);
        alpha_image1.setAlpha(1f);
        up = false;



        // Tapping the composition area repositions the photo view and reopens the photo chooser.
        screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setimg();
                selectImage();
            }
        });

        rl_pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_pager.setVisibility(View.GONE);
            }
        });


        frame_all.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selections one to three do nothing; the fourth requests an interstitial and
                // resets the count, so ads come at most once every four page changes.
                counter++;
                if (counter==4){
                    displayAdd();
                    counter=0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pos must be set before setimg runs, because setimg reads it to place the photo
                // for the new frame.
                Main2Activity.pos = position;
                displayAdd();
                first_image.setImageResource(myImageList[position]);
                cover_image.setImageResource(myImageList[position]);
                rel_grid.setVisibility(View.GONE);
                setimg();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on done also hides the hint arrow shown after the first gallery tap.
                gifarrow.setVisibility(View.GONE);
                if (up == false) {
                    cover.setVisibility(View.GONE);
                    first_image.setVisibility(View.VISIBLE);
                    alpha_image.setAlpha(0.6f);
                    alpha_image1.setAlpha(0.6f);
                    up = true;
                } else {
                    cover.setVisibility(View.VISIBLE);
                    first_image.setVisibility(View.GONE);
                    alpha_image.setAlpha(1f);
                    alpha_image1.setAlpha(1f);
                    up = false;
                }
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        /*Floating button: toggles the frame grid*/
        fab1_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The frame button only toggles the thumbnail grid; grid picks hide it again.
                if (rel_grid.getVisibility() == View.VISIBLE) {
                    rel_grid.setVisibility(View.GONE);

                } else {
                    rel_grid.setVisibility(View.VISIBLE);
                }

            }
        });
        /*Floating button: picks a photo*/
        fab1_gallry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens first. On the first tap ever, check_status becomes true, is
                // saved and the arrow shows. Later taps save the same true value and hide the
                // arrow.
                selectImage();
                if (check_status != true) {
                    check_status = true;
                    SharedPreferences spname = getSharedPreferences("arrow_share", MODE_PRIVATE);
                    SharedPreferences.Editor ed = spname.edit();
                    ed.putBoolean("arrow", check_status);
                    ed.commit();
                    gifarrow.setVisibility(View.VISIBLE);

                } else {
                    SharedPreferences spname = getSharedPreferences("arrow_share", MODE_PRIVATE);
                    SharedPreferences.Editor ed = spname.edit();
                    ed.putBoolean("arrow", check_status);
                    ed.commit();
                    gifarrow.setVisibility(View.GONE);
                }
            }
        });
        rl_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 displayAdd();
                // Capture requires a photo in alpha_image1; without one only a toast appears.
                if (alpha_image1.getDrawable() == null) {
                    Toast.makeText(Photomaking.this, "First Select Image ", Toast.LENGTH_SHORT).show();

                } else {

                    // The drawing cache is on only around the capture of the screenshot layout.
                    screenshot.setDrawingCacheEnabled(true);
                    b1 = Bitmap.createBitmap(screenshot.getDrawingCache());
                    screenshot.setDrawingCacheEnabled(false);
                    // Names look like IMG, then eight date digits, an underscore and six time
                    // digits, so captures in different seconds get different files.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String currentDateandTime = sdf.format(new Date());
                    try {
                        screenshot.setDrawingCacheEnabled(true);
                        screenshot.setDrawingCacheEnabled(false);
                        // Saves under "Photo Frame/download" in external storage. If mkdirs cannot
                        // create it, FileOutputStream throws and the catch below shows the failure
                        // toast.
                        File root = new File(Environment.getExternalStorageDirectory() + File.separator + "Photo Frame" + File.separator + "download" + File.separator);
                        root.mkdirs();
                        File sdImageMainDirectory = new File(root, "IMG" + currentDateandTime + ".jpg");
                        FileOutputStream fOut = new FileOutputStream(sdImageMainDirectory);
                        // Data is encoded as PNG, whose lossless format ignores the quality value
                        // 90.
                        b1.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                        fOut.flush();
                        fOut.close();

                        Bundle bundle = new Bundle();

                        // The saved file reaches Main3Activity as a Uri string under
                        // IMAGE_URI_KEY.
                        bundle.putString("IMAGE_URI_KEY", Uri.fromFile(sdImageMainDirectory).toString());
                        Intent i = new Intent(Photomaking.this, Main3Activity.class);
                        i.putExtras(bundle);
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Photomaking.this, "Picture not saved!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    Animation left_effect, right_effect;


    /**
     * Measures how far a page sits from the current scroll, in page widths. With a 1080px pager
     * and 80px padding on each side, pageWidth is 920. The centred page gives 0 and full height.
     * The next page sits 920+50 further right, giving 970/920 ≈ 1.05, so it is drawn at 0.7.
     */
    public void vp_nextbeforeitempreview(ViewPager vp, View page) {
        int pageWidth = vp.getMeasuredWidth() - frame_all.getPaddingLeft() - vp.getPaddingRight();

        int paddingLeft = vp.getPaddingLeft();
        // Before the pager is measured pageWidth can be 0. Float division then gives NaN or
        // Infinity instead of throwing, and both end in the 0.7 branch.
        float transformPos = (float) (page.getLeft() - (vp.getScrollX() + paddingLeft)) / pageWidth;

        // Pages more than one width either side are squashed vertically to 0.7; those within one
        // width keep full height.
        if (transformPos < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleY(.7f);
        } else if (transformPos <= 1) { // [-1,1]

            page.setScaleY(1);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleY(.7f);
        }
    }

    /**
     * Three-option dialog. Utility.checkPermission's result only decides whether the composition
     * area stops taking taps; the camera or gallery is launched either way. Cancel makes the area
     * tappable again.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Photomaking.this);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(Photomaking.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        screenshot.setClickable(false);
                    }
                    cameraIntent();
                } else if (items[item].equals("Choose from Library")) {

                    userChoosenTask = "Choose from Library";
                    if (result) {
                        screenshot.setClickable(false);
                    }
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {

                    screenshot.setClickable(true);

                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Image picker wrapped in a chooser; its result comes back with SELECT_FILE and goes to
     * onSelectFromGalleryResult.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * The Camera saves a JPEG into "pics", named with the current millisecond time. If takePicture
     * throws, the composition area becomes tappable again and a toast explains.
     */
    private void cameraIntent() {
        camera = new Camera.Builder()
                .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                .setTakePhotoRequestCode(Camera.REQUEST_TAKE_PHOTO)
                .setDirectory("pics")
                .setName("photo_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .build(this);
        try {
            camera.takePicture();
        } catch (Exception e) {
            e.printStackTrace();
            screenshot.setClickable(true);
            Toast.makeText(getApplicationContext(), "Camera not available!", Toast.LENGTH_SHORT).show();
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; cancelled or failed picks leave the current photo as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
                // The photo is read from the Camera object built in cameraIntent, not from data.
                Bitmap bitmap = camera.getCameraBitmap();
                if (bitmap != null) {
                    setimg();
                    alpha_image1.setImageBitmap(bitmap);
                    alpha_image1.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "Picture not taken!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                // If data is null or decoding throws IOException, bm stays null.
                // setImageBitmap(null) then clears the photo, so a later capture shows the "First
                // Select Image" toast.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The photo view is repositioned for the current frame before the new bitmap is shown.
        setimg();
        alpha_image1.setImageBitmap(bm);
        alpha_image1.setVisibility(View.VISIBLE);
    }

    /*Two finger Touch*/
    private float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; fingers at (0,0) and (3,4) give 5. The
        // event must hold at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line between the first two fingers
     */
    private float rotation(MotionEvent event) {
        // atan2 returns -180..180 degrees after conversion. Finger 0 at (0,10) and finger 1 at
        // (0,0) give 90.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    InterstitialAd mInterstitialAd;
    /**
     * Each call creates a new interstitial with the unit ID from resources and loads it. The
     * listener shows it as soon as it loads; failures and closes are ignored.
     */
    public void displayAdd() {

        mInterstitialAd = new InterstitialAd(getApplication());

        // set the ad unit ID

        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        adRequest = new AdRequest.Builder().build();


        mInterstitialAd.loadAd(adRequest);

        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the ad as soon as it is loaded
                showInterstitial();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            private void showInterstitial() {
                // The isLoaded check keeps show from running on an ad that is not ready.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Places the photo view for the frame at Main2Activity.pos: one set of positions puts it at x
     * 0, the other at x 650, both at y 50. Together they cover every index 0..19, so position 5
     * (f6) goes to x 650 and position 7 to x 0. Any other value leaves the view where it is.
     */
    public void setimg()
    {
        if (Main2Activity.pos == 0 || Main2Activity.pos == 1 || Main2Activity.pos == 7 || Main2Activity.pos == 9 || Main2Activity.pos == 10 || Main2Activity.pos == 11 || Main2Activity.pos == 15 ||  Main2Activity.pos == 19) {
            alpha_image1.setX(0);
            alpha_image1.setY(50);
        }else if(Main2Activity.pos == 2|| Main2Activity.pos == 3|| Main2Activity.pos == 4|| Main2Activity.pos == 5|| Main2Activity.pos == 6|| Main2Activity.pos == 8|| Main2Activity.pos == 12|| Main2Activity.pos == 13|| Main2Activity.pos == 14|| Main2Activity.pos == 16|| Main2Activity.pos == 17|| Main2Activity.pos == 18)
        {
            alpha_image1.setX(650);
            alpha_image1.setY(50);
        }

    }
}
