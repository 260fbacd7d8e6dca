package com.brivomex.imaster.baoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import expo.server.ExpoServer;

/** The start jobs, from the launcher on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {

    /** A visitor of the seeded exhibition whose registration is complete. */
    private static final String PHONE = "13900000002";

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

    private static String name(Activity a) {
        return a.getClass().getSimpleName();
    }

    private void agree() {
        app.launch();
        assertNotNull("the consent dialog shows on a first start", app.dialog());
        app.click("tv_tips_agree");
        assertNotNull("agreeing needs the box ticked", app.dialog());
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
        app.click("tv_tips_no_agree");
        assertNotNull("a second dialog asks again", app.dialog());
        app.click("tv_tips_no_agree");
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
}
