/*
 * Robolectric tests that drive the launcher activity, Photomaking, only through its views, its
 * activity results and touch events, then check drawables, visibility, positions, toasts,
 * preferences and started intents. Before each test the shared frame index Main2Activity.pos is
 * set back to 0, and the launcher entry is checked to be Photomaking before a fresh instance is
 * built. The helpers view and frameOn read from whichever instance the activity field holds,
 * imageFile writes small pictures for the pick, camera and save paths, choose clicks an entry of
 * the latest "Add Photo!" dialog, and touch builds multi-finger events.
 */
package com.pt.sunsetphotoframes2018;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// Real pixels, so that the photos read, taken and saved are the ones the tests wrote.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PhotomakingTest {
    /**
     * The instance under test, built anew before each test; the arrow hint test swaps in a second
     * one.
     */
    private Photomaking activity;

    @Before
    public void launch() {
        // pos is static, so a frame chosen in one test would otherwise show at the next launch.
        Main2Activity.pos = 0;
        // Resolving the MAIN/LAUNCHER intent against the app's own package proves through the
        // manifest that Photomaking is the screen the app opens with.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(Photomaking.class.getName(), info.activityInfo.name);
        // setup() carries the activity through create, start and resume to a visible state, so its
        // views are laid out before any click.
        activity = Robolectric.buildActivity(Photomaking.class).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Gives the drawable resource the image view was set from, read through its Robolectric
     * shadow.
     */
    private int frameOn(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchShowsCurrentFrameAndPager() {
        // With pos at 0, the first frame shows both under and over the photo, and the pager is
        // open.
        assertEquals(R.drawable.f0, frameOn(R.id.first_image));
        assertEquals(R.drawable.f0, frameOn(R.id.cover_image));
        assertEquals(View.VISIBLE, view(R.id.rl_pager).getVisibility());
        assertEquals(View.GONE, view(R.id.grid).getVisibility());
    }

    @Test
    public void pagerShowsTheFramesAndAClickedPageAppliesItsFrame() {
        ViewPager pager = (ViewPager) view(R.id.frames_all);
        assertEquals(activity.myImageList.length, pager.getAdapter().getCount());
        // Child 3 is taken as the fourth page, the one holding f3.
        ViewGroup page3 = (ViewGroup) pager.getChildAt(3);
        // The page's first child, its image, carries the click that applies the frame and closes
        // the pager.
        page3.getChildAt(0).performClick();
        assertEquals(R.drawable.f3, frameOn(R.id.first_image));
        assertEquals(R.drawable.f3, frameOn(R.id.cover_image));
        assertEquals(View.GONE, view(R.id.rl_pager).getVisibility());
    }

    @Test
    public void swipingSquashesFarPagesAndATapBesideThePagesHidesThePager() {
        ViewPager pager = (ViewPager) view(R.id.frames_all);
        // Steps one page at a time and drains the main looper after each, so every scroll and page
        // transform has run before the scales are read.
        for (int page = 1; page <= 4; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The current page stands at full height; its neighbours lie more than one page width
        // away, past the page margin, and are squashed.
        assertEquals(1f, pager.getChildAt(4).getScaleY(), 0f);
        assertEquals(0.7f, pager.getChildAt(3).getScaleY(), 0f);
        assertEquals(0.7f, pager.getChildAt(5).getScaleY(), 0f);
        // The click lands on the pager's container itself, not on a page.
        view(R.id.rl_pager).performClick();
        assertEquals(View.GONE, view(R.id.rl_pager).getVisibility());
    }

    @Test
    public void frameGridTogglesAndAClickedThumbnailAppliesItsFrame() throws Exception {
        view(R.id.fab_frame).performClick();
        assertEquals(View.VISIBLE, view(R.id.grid).getVisibility());
        GridView grid = (GridView) view(R.id.gv_wallpaper);
        // Picasso decodes on its own threads and hands the thumbnail back after a batch delay.
        ImageView thumbnail = null;
        // Up to 20 rounds, each advancing the main looper's clock 300 ms and sleeping 100 ms of
        // real time so Picasso's own threads can run, until the first cell's image holds a
        // drawable: about 2 s of real waiting at most.
        for (int i = 0; i < 20 && (thumbnail == null || thumbnail.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
            thumbnail = grid.getChildAt(0).findViewById(R.id.grid_image);
        }
        assertNotNull(thumbnail.getDrawable());

        // Grid position 5 is expected to store pos 5 and put f6 on the cover.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        assertEquals(5, Main2Activity.pos);
        assertEquals(R.drawable.f6, frameOn(R.id.cover_image));
        assertEquals(View.GONE, view(R.id.grid).getVisibility());
        // Applying a grid frame also moves the photo layer to x 650, y 50.
        assertEquals(650f, view(R.id.alpha_image1).getX(), 0f);
        assertEquals(50f, view(R.id.alpha_image1).getY(), 0f);

        // The first click opens the grid again and the second closes it, showing fab_frame
        // toggles.
        view(R.id.fab_frame).performClick();
        view(R.id.fab_frame).performClick();
        assertEquals(View.GONE, view(R.id.grid).getVisibility());
    }

    @Test
    public void doneTogglesBetweenFrameOverPhotoAndPhotoOverFrame() {
        // The first click puts the photo over the frame: cover hidden, first_image shown, both
        // layers at 0.6 alpha and the arrow hint hidden.
        view(R.id.done).performClick();
        assertEquals(View.GONE, view(R.id.cover).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.first_image).getVisibility());
        assertEquals(0.6f, view(R.id.alpha_image1).getAlpha(), 0.001f);
        assertEquals(0.6f, view(R.id.alpha_image).getAlpha(), 0.001f);
        assertEquals(View.GONE, view(R.id.gifarrow).getVisibility());

        // The second click restores the frame on top, with full alpha.
        view(R.id.done).performClick();
        assertEquals(View.VISIBLE, view(R.id.cover).getVisibility());
        assertEquals(View.GONE, view(R.id.first_image).getVisibility());
        assertEquals(1f, view(R.id.alpha_image1).getAlpha(), 0f);
        assertEquals(1f, view(R.id.alpha_image).getAlpha(), 0f);
    }

    /** A 40 by 30 picture of the test's own. */
    private static File imageFile(File file, Bitmap.CompressFormat format) throws Exception {
        // The camera's target directory may not exist yet, so it is made before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 ARGB bitmap; the quality of 90 matters only for JPEG, since PNG
            // ignores it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    private void choose(int item) {
        // Fails unless the newest dialog is the photo dialog; in these tests item 0 takes a photo,
        // 1 picks from the library and 2 cancels.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Photo!", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void libraryPhotoShowsOnThePhotoLayerAndACancelledPickKeepsIt() throws Exception {
        // The permission is granted up front, unlike the camera test, where its request is
        // checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        view(R.id.screenshot).performClick();
        choose(1);
        // The picture stays unclickable while the library pick is under way.
        assertFalse(view(R.id.screenshot).isClickable());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser wrapping the ACTION_PICK intent in EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = Uri.fromFile(imageFile(new File(activity.getCacheDir(), "mine.png"), Bitmap.CompressFormat.PNG));
        // receiveResult hands the result back for the started chooser intent, so onActivityResult
        // gets the request code the activity used.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        ImageView layer = (ImageView) view(R.id.alpha_image1);
        Drawable chosen = layer.getDrawable();
        assertNotNull(chosen);
        // A cancelled pick with no data must leave the very same drawable on the layer.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertSame(chosen, layer.getDrawable());
    }

    @Test
    public void takenPhotoShowsUprightOnThePhotoLayerAndNoPhotoShowsAToast() throws Exception {
        view(R.id.fab_gallery).performClick();
        choose(0);
        // Without a grant, taking a photo still asks for READ_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(view(R.id.screenshot).isClickable());
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // No file has been written at the capture URI yet, so no bitmap comes back and the toast
        // shows.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("Picture not taken!", ShadowToast.getTextOfLatestToast());

        // The camera writes a landscape picture whose EXIF says it is to be turned a quarter.
        File shot = imageFile(new File(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class).getPath()),
                Bitmap.CompressFormat.JPEG);
        // Orientation 90 is written into the JPEG's EXIF so the second result has to be turned.
        ExifInterface exif = new ExifInterface(shot.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap photo = ((BitmapDrawable) ((ImageView) view(R.id.alpha_image1)).getDrawable()).getBitmap();
        // Turned a quarter, the 40 by 30 picture comes out 30 wide and 40 high.
        assertEquals(30, photo.getWidth());
        assertEquals(40, photo.getHeight());
    }

    @Test
    public void cancelClosesTheDialogAndLeavesThePictureClickable() {
        view(R.id.screenshot).performClick();
        choose(2);
        // Cancel dismisses the dialog without starting anything or locking the picture.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(view(R.id.screenshot).isClickable());
    }

    @Test
    public void arrowHintShowsOnlyOnTheFirstUseOfTheGalleryButton() {
        // The first use shows the arrow and stores arrow as true in the arrow_share preferences.
        view(R.id.fab_gallery).performClick();
        assertEquals(View.VISIBLE, view(R.id.gifarrow).getVisibility());
        assertTrue(activity.getSharedPreferences("arrow_share", Activity.MODE_PRIVATE).getBoolean("arrow", false));
        view(R.id.fab_gallery).performClick();
        assertEquals(View.GONE, view(R.id.gifarrow).getVisibility());

        // The preferences outlive the activity, so a new instance reads the stored flag and never
        // shows the arrow.
        activity = Robolectric.buildActivity(Photomaking.class).setup().get();
        view(R.id.fab_gallery).performClick();
        assertEquals(View.GONE, view(R.id.gifarrow).getVisibility());
    }

    /**
     * Takes x, y pairs, one per finger, with pointer ids 0, 1 and so on.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are 0; x and y
        // precision are 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoFingersScaleAndTurnIt() {
        View layer = view(R.id.alpha_image1);
        float x = layer.getX(), y = layer.getY();
        // Moving from (10, 10) to (30, 50) should shift the layer by (20, 40).
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        assertEquals(x + 20, layer.getX(), 0.01f);
        assertEquals(y + 40, layer.getY(), 0.01f);

        // POINTER_DOWN with index 1 packed into the action adds a second finger at (130, 50):
        // spread 100, angle atan2(0, -100) = 180 degrees.
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 130, 50));
        // The second finger at (30, 250) gives spread 200, so scale 200/100 = 2, and angle
        // atan2(-200, 0) = -90; the turn is (-90 - 180 + 540) % 360 - 180 = 90 degrees.
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50, 30, 250));
        assertEquals(2f, layer.getScaleX(), 0.01f);
        assertEquals(2f, layer.getScaleY(), 0.01f);
        assertEquals(90f, layer.getRotation(), 0.01f);
    }

    @Test
    public void saveWithoutAPhotoOnlyAsksForOne() {
        // rl_effect saves; with no photo it only shows a toast and starts no activity.
        view(R.id.rl_effect).performClick();
        assertEquals("First Select Image ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesThePictureAndTheSavedScreenShowsIt() throws Exception {
        Uri photo = Uri.fromFile(imageFile(new File(activity.getCacheDir(), "mine.png"), Bitmap.CompressFormat.PNG));
        // Calls onActivityResult directly with request code 2 and a file URI, so the photo is
        // placed without going through the dialog.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(photo));
        view(R.id.rl_effect).performClick();

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), shown.getComponent().getClassName());
        File saved = new File(Uri.parse(shown.getStringExtra("IMAGE_URI_KEY")).getPath());
        // The picture is saved under Photo Frame/download in external storage, named IMG, eight
        // digits, underscore, six digits, .jpg.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Frame/download"), saved.getParentFile());
        assertTrue(saved.getName().matches("IMG\\d{8}_\\d{6}\\.jpg"));
        View screenshot = view(R.id.screenshot);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture has the screenshot view's width and height.
        assertEquals(screenshot.getWidth(), picture.getWidth());
        assertEquals(screenshot.getHeight(), picture.getHeight());

        // Main3Activity is built from the very intent Photomaking started, so it reads the same
        // IMAGE_URI_KEY.
        Main3Activity savedScreen = Robolectric.buildActivity(Main3Activity.class, shown).setup().get();
        Drawable onScreen = ((ImageView) savedScreen.findViewById(R.id.saved_image)).getDrawable();
        // The displayed picture keeps the saved width.
        assertEquals(screenshot.getWidth(), onScreen.getIntrinsicWidth());
    }
}
