/*
 * Previews the image at the intent's data URI and, on every Save press, copies its bytes into the
 * app's pictures folder that CollectionsActivity lists.
 */
package com.elvomex.ManTraditionalSuit;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class GalleryImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);
        ((ImageView) findViewById(R.id.imgPhoto)).setImageURI(getIntent().getData());
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                // A nanoTime name gives each save its own file, so saving one photo twice leaves
                // two copies; Files.copy throws if the target already exists.
                Files.copy(in, new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.nanoTime() + ".jpg").toPath());
                Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Failures are only logged, and no toast appears.
                e.printStackTrace();
            }
        });
    }
}
