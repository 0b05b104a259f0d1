/*
 * Opens the camera as soon as it is created, turns a returned photo into a cache JPEG and hands it
 * to GalleryImageActivity, then finishes whatever the result.
 */
package com.elvomex.ManTraditionalSuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture skips straight to finish and starts nothing.
        if (resultCode == RESULT_OK) {
            try {
                File file = File.createTempFile("photo", ".jpg", getCacheDir());
                // Without an output URI the camera returns only a thumbnail Bitmap under the data
                // extra, written here as JPEG at quality 90.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                Uri uri = Uri.fromFile(file);
                // The file URI goes both as intent data, which the preview reads, and as the
                // EditMode extra, with builderIndex fixed at 0.
                startActivity(new Intent(this, GalleryImageActivity.class).setData(uri)
                        .putExtra("EditMode", uri).putExtra("builderIndex", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
