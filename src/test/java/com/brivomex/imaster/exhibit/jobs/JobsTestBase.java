package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivomex.imaster.baoli.AppDriver;
import com.brivomex.imaster.exhibit.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;

import expo.server.ExpoServer;

/** What every job test shares: the backend stand-in and the app driven through its own screens. */
public abstract class JobsTestBase {

    protected ExpoServer server;
    protected AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The simple class name of the screen on top. */
    protected String on() {
        return app.current().getClass().getSimpleName();
    }

    protected void assertOn(String screen) {
        assertEquals(app.screen(), screen, on());
    }

    /** Back to the main screen, then Home, "All" and the home function with this title. */
    protected void openHomeFunction(String title) {
        for (int i = 0; i < 5 && !(app.current() instanceof MainActivity); i++) {
            app.current().finish();
            app.settle(1000);
        }
        app.clickText("Home").clickText("All").clickText(title);
    }

    protected static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
