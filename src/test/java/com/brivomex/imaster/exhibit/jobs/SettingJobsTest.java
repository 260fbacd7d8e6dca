package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.liu.languagelib.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import expo.server.Store;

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

    /** A3: the version row offers a newer version by its number; "Update" downloads the APK. */
    @Test
    public void updateToNewVersion() throws IOException {
        settings();
        server.files.put("/files/expo.apk", new byte[]{'P', 'K', 3, 4});
        server.store().single("version").addProperty("androidVersion", "9.9.9");
        server.store().single("version").addProperty("promptUpgrade", true);
        server.store().single("version").addProperty("androidUrl", server.baseUrl() + "/files/expo.apk");
        app.click("layout_setting_version");
        TextView message = app.dialog().findViewById(android.R.id.message);
        assertTrue(app.screen(), message.getText().toString().contains("9.9.9"));
        ok();
        File apk = new File(app.current().getExternalFilesDir("apk"), "update.apk");
        assertArrayEquals(server.files.get("/files/expo.apk"), Files.readAllBytes(apk.toPath()));
    }

    /** J2: Settings -> Language -> 中文 rebuilds the app in Chinese. */
    @Test
    public void switchLanguageToChinese() throws IOException {
        settings();
        app.click("rl_setting_language");
        app.clickText("中文");
        app.settle(3000);
        assertEquals(1, LanguageUtils.getLanguage(app.current()));
        assertEquals("MainActivity", on());
        assertTrue(app.screen(), app.text().contains("首页"));
        // a filter group's name carries a small mark at its start, not a bar of its own
        app.clickText("推荐").clickText("展商").clickText("筛选");
        View mark = app.find("tv_item_title_icon");
        View name = ((View) mark.getParent()).findViewById(R.id.tv_item_filter_name);
        assertTrue(app.screen(), mark.isShown() && mark.getWidth() * 10 < name.getWidth()
                && mark.getTop() >= name.getTop() && mark.getBottom() <= name.getBottom());
    }

    /** J4: the bound WeChat shows by its name and is unbound after confirming. */
    @Test
    public void unbindWechat() throws IOException {
        Store.Account a = server.store().accountByMobile(VISITOR);
        a.profile.addProperty("wechatCode", "wx-fang");
        a.profile.addProperty("wechatUserName", "WeChat Fang");
        settings();
        app.click("mine_bind_account");
        assertEquals("BindAccountActivity", on());
        assertTrue(app.screen(), app.text().contains("WeChat Fang"));
        app.click("mine_bind_account");
        ok();
        assertFalse(a.profile.has("wechatUserName"));
        assertFalse(app.screen(), app.text().contains("WeChat Fang"));
        assertFalse("no loading spinner stays", app.text().contains("Loading"));
    }

    /** J8: an expired session shows the sign-out dialog over the screen in use; so does an IM kick. Its button leads to login. */
    @Test
    public void expiredSessionOrImKickSignsOut() throws IOException {
        settings();
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        app.settle(500);
        assertNotNull("the IM kick is told", app.dialog());
        app.dialog().dismiss();
        server.store().sessions.clear();
        app.click("layout_account_security");
        assertNotNull("the expiry is told", app.dialog());
        ok();
        assertLoggedOut();
    }

    /** K3: ten quick taps on the home title switch debug mode, and the switch holds. */
    @Test
    public void hiddenDebugToggleHolds() {
        app.logIn(server, VISITOR);
        boolean before = ClickUtils.isDebug();
        View title = app.find("tv_exhibition_name");
        for (int i = 0; i < 10; i++) {
            title.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the next frame, with no time passing
        }
        app.settle(500);
        assertNotEquals(before, ClickUtils.isDebug());
        ClickUtils.toggleDebug(); // back as it was, for the next test in this process
    }
}
