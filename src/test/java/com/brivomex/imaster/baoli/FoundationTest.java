package com.brivomex.imaster.baoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.brivomex.imaster.exhibit.utils.TimeoutPageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's own pieces: the manifest and the resource table reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void launcherIsTheSplashScreen() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull(launch);
        assertEquals("com.brivomex.imaster.exhibit.splash.view.SplashActivity",
                launch.getComponent().getClassName());
        assertEquals("Expo Master", ctx.getString(R.string.app_name));
    }

    /** The web screens send the user back to log in when the server answers with its timeout page. */
    @Test
    public void timeoutPageIsRecognisedAnywhereInTheUrl() {
        assertTrue(TimeoutPageUtils.isTimeoutUrl("https://h.example/a/timeout.html?x=1"));
        assertFalse(TimeoutPageUtils.isTimeoutUrl("https://h.example/a/index.html"));
        assertFalse(TimeoutPageUtils.isTimeoutUrl(null));
    }
}
