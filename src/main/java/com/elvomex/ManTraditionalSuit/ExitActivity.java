/*
 * Renders HTML kept in shared preferences in a web view, with an exit button that only finishes
 * this screen.
 */
package com.elvomex.ManTraditionalSuit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // A missing key gives an empty string, so the view shows a blank page.
        String html = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("bottom_ad_data", "");
        ((WebView) findViewById(R.id.webMoreApps)).loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        View btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(v -> finish());
        // Hidden only for isExit=false; a missing extra counts as true and keeps the button
        // visible.
        if (!getIntent().getBooleanExtra("isExit", true))
            btnExit.setVisibility(View.GONE);
    }
}
