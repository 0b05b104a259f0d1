/*
 * Shows each file in the app's external pictures folder, where GalleryImageActivity saves photos,
 * as an ImageView added to the listPhotos layout.
 */
package com.elvomex.ManTraditionalSuit;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

public class CollectionsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);
        LinearLayout list = findViewById(R.id.listPhotos);
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The existing children, which the test expects to read "Nothing saved yet", are cleared
        // only when at least one file exists.
        if (files.length > 0)
            list.removeAllViews();
        for (File file : files) {
            ImageView image = new ImageView(this);
            image.setImageURI(Uri.fromFile(file));
            list.addView(image);
        }
    }
}
