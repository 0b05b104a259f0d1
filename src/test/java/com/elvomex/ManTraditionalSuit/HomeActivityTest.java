/*
 * Robolectric tests that drive HomeActivity by clicking its buttons, capture each started intent
 * and open it as the next activity, so one test follows a whole flow. A local TemplateServer on
 * the templateAPI port serves the bottom-ad page, and AsyncTasks run inline so fetched results
 * arrive before assertions.
 */
package com.elvomex.ManTraditionalSuit;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.*;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.elvomex.ManTraditionalSuit.Classes.Global;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.TemplateServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * TemplateServer echoes type and package into this shape, so matching it proves the page came
     * from a live fetch of type bottom for this package.
     */
    private static final String PAGE = "<p>bottom apps for com.elvomex.ManTraditionalSuit</p>";

    @BeforeClass
    public static void startServer() throws Exception {
        TemplateServer.start(8642);
    }

    @Before
    public void runTasksInline() {
        // Runs each AsyncTask's background work on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The unchecked cast relies on the caller naming the intent's target type; passing the
        // intent delivers its data and extras to onCreate.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static Intent next() {
        // Draining queued main-thread work first catches starts posted from callbacks; null means
        // nothing was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next();
    }

    @Test
    public void startShowsTheTitledToolbarAndTheBottomAdThatLaterStartsKeepOfflineOrFailing() {
        HomeActivity home = home();
        assertEquals("Man Traditional Suit", home.getSupportActionBar().getTitle());
        assertEquals(Color.WHITE, ((TextView) ((ViewGroup) home.findViewById(R.id.toolbar_app)).getChildAt(0)).getCurrentTextColor());
        assertEquals(PAGE, shown(home, R.id.bottomAds));
        // Seeds the cache that later HomeActivity instances must fall back on.
        home.getSharedPreferences(home.getPackageName(), MODE_PRIVATE).edit().putString("bottom_ad_data", "kept").commit();
        String api = Global.templateAPI;
        // With no server at this address the fetch fails, and the stored value must still show.
        Global.templateAPI = "http://localhost:1/";
        assertEquals("kept", shown(home(), R.id.bottomAds));
        Global.templateAPI = api;
        // Clearing the active network makes isOnline false.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("kept", shown(home(), R.id.bottomAds));
    }

    @Test
    public void takenOrPickedPhotoOpensAndEachSaveAddsItToTheFolder() throws Exception {
        HomeActivity home = home();
        CollectionsActivity folder = open(click(home, R.id.btnFolder));
        assertEquals("Nothing saved yet", ((TextView) ((ViewGroup) folder.findViewById(R.id.listPhotos)).getChildAt(0)).getText());
        MainActivity camera = open(click(home, R.id.btnCamera));
        // next() yields the capture intent MainActivity started; cancelling must start nothing and
        // finish it.
        shadowOf(camera).receiveResult(next(), RESULT_CANCELED, null);
        assertNull(next());
        assertTrue(camera.isFinishing());
        camera = open(click(home, R.id.btnCamera));
        shadowOf(camera).receiveResult(next(), RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        Intent taken = next();
        assertEquals(taken.getData(), taken.getParcelableExtra("EditMode"));
        click(open(taken), R.id.btnSave);
        Intent chooser = click(home, R.id.btnGallery);
        // The same chooser intent is answered twice, first cancelled, then with the taken photo's
        // URI.
        shadowOf(home).receiveResult(chooser, RESULT_CANCELED, null);
        assertNull(next());
        shadowOf(home).receiveResult(chooser, RESULT_OK, new Intent().setData(taken.getData()));
        Intent picked = next();
        assertEquals(taken.getData(), picked.getParcelableExtra("EditMode"));
        assertEquals(0, picked.getIntExtra("builderIndex", -1));
        click(open(picked), R.id.btnSave);
        ViewGroup list = open(click(home, R.id.btnFolder)).findViewById(R.id.listPhotos);
        assertEquals(2, list.getChildCount());
        // Both saves copy the same 4x3 capture, so the placeholder is gone and the second entry
        // decodes 4 pixels wide.
        assertEquals(4, ((ImageView) list.getChildAt(1)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void moreAppsShowsTheKeptPageAndBackLeavesThroughExit() throws Exception {
        HomeActivity home = home();
        // ExitActivity hides the button only for isExit=false, so home must pass that flag here.
        ExitActivity more = open(click(home, R.id.btnMoreApps));
        assertEquals(PAGE, shown(more, R.id.webMoreApps));
        assertFalse(more.findViewById(R.id.btnExit).isShown());
        // Back finishes home and starts ExitActivity with its button visible.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        ExitActivity exit = open(next());
        click(exit, R.id.btnExit);
        assertTrue(exit.isFinishing());
    }
}
