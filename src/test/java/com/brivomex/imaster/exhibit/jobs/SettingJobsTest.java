package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.brivomex.imaster.exhibit.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs J: settings and account security, from Mine -> Settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingJobsTest extends JobsTestBase {
    private static final String VISITOR = "13900000002";

    private void settings() throws IOException {
        app.logIn(server, VISITOR);
        ((MainActivity) app.current()).selectTabByTag("Mine");
        app.settle(1000);
        Files.write(new File(app.current().getCacheDir(), "img.cache").toPath(), new byte[4096]);
        app.click("mine_setting");
        assertEquals("SettingActivity", on());
    }

    /** Main with loginOut=true sends a signed-out user to the guide (first run) or the login page. */
    private void assertLoggedOut() {
        assertTrue(on(), on().equals("GuideActivity") || on().equals("LoginActivity"));
        assertFalse(com.brivomex.imaster.exhibit.data.SharePreferHelper.getLoginState());
    }

    private void ok() {
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.settle(2000);
    }

    /** J1, J3: clear cache (label refreshed), log out after confirming. */
    @Test
    public void clearCacheAndLogout() throws IOException {
        settings();
        String size = app.text();
        app.click("layout_setting_delete");
        assertNotEquals("the size label is refreshed", size, app.text());
        logout();
    }

    private void logout() {
        app.click("base_tv_toolbar_icon");
        assertNotNull("asks before logging out", app.dialog());
        ok();
        assertLoggedOut();
    }

    /** J5: the bound phone must be verified with its code before it can be replaced. */
    @Test
    public void changeBoundPhone() throws IOException {
        settings();
        app.click("layout_account_security");
        assertTrue(app.text(), app.text().contains(VISITOR));
        app.click("bind_phone_btn");
        assertEquals("ValidationAccountActivity", on());
        app.click("layout_cancellation");
        assertEquals("a code is needed", "ValidationAccountActivity", on());
        app.click("btn_code");
        app.type("ed_code", server.lastSmsCode(VISITOR)).click("layout_cancellation");
        assertEquals("AccountReplaceActivity", on());
    }

    /** J7, J6: feedback shows in the history; the account is then cancelled with a code and the app is logged out. */
    @Test
    public void feedbackThenCancelAccount() throws IOException {
        settings();
        app.click("layout_setting_feedback");
        app.type("et_content", "The hall map should show toilets").click("tv_feedback_action_submit");
        assertEquals(1, server.store().table("feedback").size());
        app.click("rb_feedback_title_history");
        assertTrue(app.screen(), app.text().contains("The hall map should show toilets"));
        app.current().finish();
        app.settle(1000);

        app.click("layout_account_security").click("layout_security_account");
        assertEquals("AccountCancellationActivity", on());
        app.click("tv_account_cancel_next");
        assertEquals("the notice must be accepted", "AccountCancellationActivity", on());
        app.click("cb_account_cancel_agree").click("tv_account_cancel_next");
        assertEquals("CancellationOverActivity", on());
        app.click("btn_code");
        app.type("ed_code", server.lastSmsCode(VISITOR)).click("layout_cancellation");
        ok();
        assertNull("the account is gone", server.store().accountByMobile(VISITOR));
        assertLoggedOut();
    }
}
