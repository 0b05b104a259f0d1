/*
 * Runs the home screen: it sends button taps to the camera, gallery picker, collections and exit
 * screens, shows a bottom banner ad, and fills a WebView with HTML fetched from a remote template
 * API. onCreate sets up the toolbar, banner and buttons, then starts the fetch task. That task
 * first shows any HTML cached in SharedPreferences under "bottom_ad_data". When the device is
 * online it fetches fresh HTML in the background, then on success displays it and overwrites the
 * cache. A picked gallery image returns through onActivityResult and is forwarded to
 * GalleryImageActivity.
 */
package com.elvomex.ManTraditionalSuit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elvomex.ManTraditionalSuit.Classes.Global;
import com.elvomex.ManTraditionalSuit.Classes.RestClient;

public class HomeActivity extends AppCompatActivity {
    /**
     * Request code for the gallery chooser; onActivityResult acts only on results carrying this
     * value.
     */
    private static final int PICK_FROM_FILE = 3;
    private Button btnCamera,btnFolder,btnGallery,btnMore;
    private AdView admob_banner_view_bottom;
    private AdRequest banner_adRequest;
    private InterstitialAd admob_interstitial;
    private AdRequest interstial_adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setToolBar();
        loadAd();
        init();
        // Must run after setContentView, because onPreExecute looks up the bottomAds WebView; the
        // "" argument is never read by doInBackground.
        new fetchAdsTask().execute("");
    }
    private void init()
    {
        btnCamera = findViewById(R.id.btnCamera);
        btnGallery = findViewById(R.id.btnGallery);
        btnFolder = findViewById(R.id.btnFolder);
        btnMore = findViewById(R.id.btnMoreApps);
        btnCamera.setOnClickListener(mClickListener);
        btnGallery.setOnClickListener(mClickListener);
        btnFolder.setOnClickListener(mClickListener);
        btnMore.setOnClickListener(mClickListener);
    }
    private View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Taps are routed by comparing view ids, so a view with none of these four ids does
            // nothing.
            if (v.getId() == btnCamera.getId())
            {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
            else if (v.getId() == btnGallery.getId())
            {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chooser wraps the pick intent, and the chosen image comes back to
                // onActivityResult under PICK_FROM_FILE.
                startActivityForResult(
                        Intent.createChooser(intent, "Select Image"),
                        PICK_FROM_FILE);
            }
            else if (v.getId() == btnFolder.getId())
            {
                // This only begins loading the interstitial, and the ad shows itself once loaded;
                // the collections screen is started at once, so the ad may appear over it.
                showInterstitial();
                startActivity(new Intent(HomeActivity.this, CollectionsActivity.class));
            }
            else if (v.getId() == btnMore.getId())
            {
                // Passes isExit as false, whereas the back-press path opens the same screen with
                // no extra.
                startActivity(new Intent(HomeActivity.this, ExitActivity.class).putExtra("isExit", false));
            }
        }
    };
    private void setToolBar() {
        // Any failure here is printed and ignored, leaving the activity without a support action
        // bar.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_app);
            toolbar.setTitle(getString(R.string.app_name));
            toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            setSupportActionBar(toolbar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Each call builds a new InterstitialAd and replaces the field, so a folder tap made before an
     * earlier ad loads starts a second request.
     */
    protected void showInterstitial() {
        // Create the interstitial.
        admob_interstitial = new InterstitialAd(this);
        admob_interstitial.setAdUnitId(Global.admob_interstial_ad_unit);

        // Create ad request.
        interstial_adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        admob_interstitial.loadAd(interstial_adRequest);
        admob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("Ad mob", "Ad loading...");
                // The listener reads the field rather than a captured local, so it shows whichever
                // interstitial the field holds when this load finishes.
                if (admob_interstitial != null) {
                    admob_interstitial.show();

                }
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("Ad mob", "Ad Failed to Load...");
            }
        });
    }
    private void loadAd() {
        try {
            admob_banner_view_bottom = findViewById(R.id.main_adView_bottom1);
            banner_adRequest = new AdRequest.Builder().build();
            admob_banner_view_bottom.loadAd(banner_adRequest);

        } catch (Exception e) {
            Log.e("Ad mob exception ::", e.getMessage());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Cancelled picks and other request codes fall through with no action.
        if (requestCode == PICK_FROM_FILE && resultCode == RESULT_OK) {
            Uri selectedImageUri = imageReturnedIntent.getData();

            Intent localIntent = new Intent(this,
                    GalleryImageActivity.class);

            localIntent.setType("/*image");
            localIntent.setData(selectedImageUri);
            // The picked URI is sent both as the intent data and as the "EditMode" extra, along
            // with a builder index of 0.
            localIntent.putExtra("EditMode", selectedImageUri);
            localIntent.putExtra("builderIndex", 0);

            startActivity(localIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the exit screen, then lets the default handling finish this activity.
        startActivity(new Intent(HomeActivity.this, ExitActivity.class));
        super.onBackPressed();
    }
    /**
     * Its fields are written in doInBackground and read in onPostExecute on the main thread, and
     * AsyncTask makes those writes visible there.
     */
    private class fetchAdsTask extends AsyncTask<String, Void, String>{

        private WebView web ;
        private String responseString;
        private boolean hasError = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);

            // getting String data by key
            String cache_lt = pref.getString("bottom_ad_data", null);

            web = findViewById(R.id.bottomAds);

            // Showing the cached HTML right away keeps the WebView from staying blank while the
            // network request runs.
            if (cache_lt != null)
                web.loadDataWithBaseURL("", cache_lt, "text/html", "UTF-8", "");

        }

        @Override
        protected String doInBackground(String... v) {
            String response = null;
            try {
                // When offline, nothing here runs, so response stays null and hasError stays
                // false.
                if(Global.isOnline(HomeActivity.this)){

                    RestClient client = new RestClient(Global.templateAPI);
                    client.addParam("type", "bottom");
                    client.addParam("package", getPackageName());
                    client.execute(0);

                    response = client.getResponse();

                    if(response != null){
                        Log.e("response :",response);

                        responseString = response;
                        hasError = false;
                    }else{
                        hasError = true;
                    }
                }


            } catch (Exception e) {
                hasError = true;
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{

                // Both checks are needed because the offline path leaves hasError false but
                // responseString null, which keeps the cached content on screen.
                if(!hasError && responseString != null){
                    web.loadDataWithBaseURL("", responseString, "text/html", "UTF-8", "");

                    // for cache depends upon condtion
                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("bottom_ad_data", responseString)
                            .commit();

                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
