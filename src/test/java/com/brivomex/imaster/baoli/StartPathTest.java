/*
 * Drives the app from its launch through consent, login and the splash ad under Robolectric,
 * against an ExpoServer that setUp starts for each test and tearDown stops, so no test sees
 * another's server data. Each test steps the screens through the shared AppDriver and then checks
 * which Activity is in front by its simple class name. agree() is the consent walk that two tests
 * share, and navigationButton searches the view tree for the toolbar's back arrow.
 */
package com.brivomex.imaster.baoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageButton;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import expo.server.ExpoServer;

/** The start jobs, from the launcher on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {

    /** A visitor of the seeded exhibition whose registration is complete. */
    private static final String PHONE = "13900000002";

    /**
     * Replaced before every test and stopped after it, so edits to its store or files last only
     * for one test.
     */
    private ExpoServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Comparing simple names lets the assertions use plain strings such as "LoginActivity".
     */
    private static String name(Activity a) {
        return a.getClass().getSimpleName();
    }

    /**
     * Precondition: a first start. Agree is tapped once with the box unticked, which must leave
     * the dialog up. It is tapped again after cb_terms is ticked, and 3000 ms of settling lets the
     * next screen open.
     */
    private void agree() {
        app.launch();
        assertNotNull("the consent dialog shows on a first start", app.dialog());
        assertEquals("Agree reads white on the theme colour", Color.WHITE, ((TextView) app.find("tv_tips_agree")).getCurrentTextColor());
        app.click("tv_tips_agree");
        assertNotNull("agreeing needs the box ticked", app.dialog());
        // click returns the driver, so the tick and the tap chain in that order.
        app.click("cb_terms").click("tv_tips_agree");
        app.settle(3000);
    }

    @Test
    public void firstStartAsksForConsentThenOpensLogin() {
        agree();
        assertEquals("LoginActivity", name(app.current()));
    }

    @Test
    public void decliningTwiceEndsTheApp() {
        Activity splash = app.launch();
        // The first refusal only brings a second dialog; the second refusal finishes the splash.
        app.click("tv_tips_no_agree");
        assertNotNull("a second dialog asks again", app.dialog());
        app.click("tv_tips_no_agree");
        // The splash is finishing yet still reported as current, and no dialog is left.
        assertTrue(splash.isFinishing());
        assertEquals("SplashActivity", name(app.current()));
        assertNull(app.dialog());
    }

    @Test
    public void phoneLoginReachesTheMainScreen() {
        app.logIn(server, PHONE);
        assertEquals(app.screen(), "MainActivity", name(app.current()));
        assertTrue(app.text(), app.text().contains("Home"));
    }

    @Test
    public void loggedInUserGoesStraightToTheMainScreen() {
        app.logIn(server, PHONE);
        app.launch();
        assertNull("no consent dialog on a second start", app.dialog());
        app.settle(6000); // the launch picture shows for its 3 s first
        assertEquals("MainActivity", name(app.current()));
    }

    /** A4: a tap on the splash ad opens its page in ad mode; leaving it on a first start shows the guide. */
    @Test
    public void splashAdTapOpensItsPageThenTheGuide() {
        // An 8x8 ARGB bitmap compressed to PNG at quality 100 gives real image bytes for the ad to
        // load.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The server serves these bytes under /files/ad.png.
        server.files.put("/files/ad.png", png.toByteArray());
        // The ad picture is set as the icon of the first launchPictures row before launch, so the
        // splash finds an ad.
        server.store().table("launchPictures").get(0).addProperty("icon", server.baseUrl() + "/files/ad.png");
        agree();
        View ad = app.find("iv_splash_ad");
        // Polls at most 50 times with 100 ms of settling each, about 5 s, and stops as soon as the
        // ad is shown.
        for (int i = 0; i < 50 && !ad.isShown(); i++) {
            app.settle(100);
        }
        assertTrue("the ad shows", ad.isShown());
        ((ViewGroup) ad).getChildAt(0).performClick();
        app.settle(1000);
        assertEquals("EFWebViewActivity", name(app.current()));
        WebView web = (WebView) app.find("wv_common_content");
        // The shadow records the last URL handed to the WebView, which here is the ad's page.
        assertEquals("https://www.fair-site.example/welcome", shadowOf(web).getLastLoadedUrl());
        // The back arrow is looked up from the decor view because the toolbar has no id used here.
        navigationButton(app.current().getWindow().getDecorView()).performClick();
        app.settle(1000);
        assertEquals("GuideActivity", name(app.current()));
    }

    /** The toolbar's back arrow. */
    private static View navigationButton(View v) {
        // Depth-first: a Toolbar returns its first ImageButton child. A Toolbar without one is
        // still searched like any other group, and null comes back when no toolbar button exists
        // anywhere below v.
        if (v instanceof androidx.appcompat.widget.Toolbar) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i) instanceof ImageButton) {
                    return ((ViewGroup) v).getChildAt(i);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = navigationButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
