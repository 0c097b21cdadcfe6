package com.pt.sunsetphotoframes2018;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the picture that Photomaking saved, from the file URI string under IMAGE_URI_KEY.
 */
public class Main3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ImageView saved_image = findViewById(R.id.saved_image);
        // The extra must hold a URI string, as Photomaking passes it; a missing extra gives null,
        // and Uri.parse throws on null.
        saved_image.setImageURI(Uri.parse(getIntent().getStringExtra("IMAGE_URI_KEY")));
    }
}
