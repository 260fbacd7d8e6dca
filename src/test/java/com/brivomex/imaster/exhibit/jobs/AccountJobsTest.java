package com.brivomex.imaster.exhibit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.sms.ReadSmsService;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.liu.languagelib.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import expo.server.Store;

/** Account jobs (A2, A5–A23 of jobs.md): from the login screen or Settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends JobsTestBase {

    private static final String VISITOR = "13900000002";
    private static final String PASSWORD = "Expo123456";

    /** Consent on a first start; ends on the login screen. */
    private void toLogin() {
        app.launch();
        app.click("cb_terms").click("tv_tips_agree");
        app.settle(3000);
        assertOn("LoginActivity");
    }

    /** Taps the link span of a terms line (0 = privacy policy, 1 = user agreement). */
    private void tapTermsLink(int which) {
        TextView terms = (TextView) app.find("tv_terms");
        ClickableSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        spans[which].onClick(terms);
        app.settle(1000);
    }

    private String loadedUrl() {
        WebView web = webView(app.current().getWindow().getDecorView());
        assertNotNull(app.screen(), web);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A2: the terms links of the login screen open their pages. */
    @Test
    public void termsLinksOpenTheirPages() {
        toLogin();
        tapTermsLink(0);
        assertOn("TermsWebViewActivity");
        Activity page = app.current();
        assertEquals(TermsWebViewActivity.pageUrl(page, "Privacy_Policy"), loadedUrl());
        page.finish();
        app.settle(500);
        tapTermsLink(1);
        assertEquals(TermsWebViewActivity.pageUrl(app.current(), "User_Agreement"), loadedUrl());
        app.current().finish();
        app.settle(500);

        assertOn("LoginActivity");
    }

    /** A5: phone + password login. */
    @Test
    public void phonePasswordLogin() {
        toLogin();
        app.clickText("Mobile login");
        app.click("tv_login_to_email");
        app.type("edit_phonenum", VISITOR).type("edit_password", PASSWORD);
        app.click("cb_terms").click("btn_next");
        app.settle(3000);
        assertOn("MainActivity");
    }

    /** A6: e-mail + password login. */
    @Test
    public void emailLogin() {
        toLogin();
        app.clickText("Email login");
        app.type("edit_phonenum", "wang.fang@livable.example").type("edit_password", PASSWORD);
        app.click("cb_terms").click("btn_next");
        app.settle(3000);
        assertOn("MainActivity");
    }

    /** A9, A18: a new phone registers, fills the visitor form and enters the app. */
    @Test
    public void phoneRegistrationThenVisitorForm() {
        String phone = "13800000123";
        toLogin();
        app.clickText("Mobile login");
        app.click("tv_registered");
        assertOn("RegisteredActivity");
        app.clickText("Register with mobile");
        app.click("tv_selected_area");
        assertOn("AreaCodeActivity");
        app.clickText("United Kingdom");
        assertOn("RegisteredActivity");
        app.type("edit_phonenum", phone).type("et_graphics_verify", server.lastCaptcha());
        app.click("btn_code");
        app.type("edit_code", server.lastSmsCode(phone));
        app.click("cb_terms").click("btn_next");
        app.settle(3000);
        assertOn("VisitorInfoActivity");
        fill("Name", "Li Na");
        fill("Company", "Home Studio");
        fill("Mobile", phone);
        assertNotNull(app.screen(), labelled(app.current().getWindow().getDecorView(), "Country/Region"));
        pick("United Kingdom");
        app.click("btn_next");
        app.settle(3000);
        Store.Account a = server.store().accountByMobile(phone);
        assertEquals(app.screen(), "Li Na", a.profile.get("name").getAsString());
        assertEquals("the picked area code", "44", a.countryCode);
        assertTrue(app.screen(), server.store().findMembership(a.id, "1001").completeVisitor);
        // approved at once (no visitor audit): the registration is complete and the app opens
        assertOn("MainActivity");
    }

    /** The text field of the dynamic form row labelled so. */
    private TextView field(String label) {
        View row = labelled(app.current().getWindow().getDecorView(), label);
        assertNotNull(app.screen(), row);
        while (!(row instanceof EFPublicEditText)) {
            row = (View) row.getParent();
        }
        return ((EFPublicEditText) row).getContentEditText();
    }

    /** What the form field with this id asks for while it is empty. */
    private String hint(String id) {
        return String.valueOf(((EFPublicEditText) app.find(id)).getContentEditText().getHint());
    }

    private void fill(String label, String text) {
        field(label).setText(text);
        app.settle(100);
    }

    /** Opens the picker of the first location row not chosen yet, turns its wheel to the option and confirms. */
    private void pick(String option) {
        View row = labelled(app.current().getWindow().getDecorView(), "Please select");
        assertNotNull(app.screen(), row);
        while (!(row instanceof EFPublicEditText)) {
            row = (View) row.getParent();
        }
        row.performClick();
        app.settle(1500);
        NumberPicker wheel = wheel(app.current().getWindow().getDecorView());
        assertNotNull("a picker for " + option + "\n" + app.screen(), wheel);
        int at = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(option);
        assertTrue(option + " offered", at >= 0);
        wheel.setValue(wheel.getMinValue() + at);
        app.clickText("OK");
    }

    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static View labelled(View v, String label) {
        CharSequence shown = v instanceof android.widget.EditText ? ((TextView) v).getHint()
                : v instanceof TextView ? ((TextView) v).getText() : null;
        if (shown != null && label.equals(shown.toString().trim()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = labelled(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A10: e-mail registration, then the mailed code. */
    @Test
    public void emailRegistrationWithCode() {
        String email = "new.visitor@example.com";
        toLogin();
        app.clickText("Email login");
        app.click("tv_registered");
        assertOn("RegisteredActivity");
        app.type("edit_phonenum", email).type("edit_password", "Secret123");
        app.click("cb_terms").click("btn_next");
        app.settle(3000);
        assertOn("VerifyCodeActivity");
        app.type("verify_code_view", server.lastEmailCode(email));
        app.settle(3000);
        assertOn("VisitorInfoActivity");
        assertTrue("the address is proven", !server.store().accountByEmail(email).profile.has("emailPending"));
    }

    /** A11: browse as a guest from the register screen. */
    @Test
    public void touristLogin() {
        toLogin();
        app.clickText("Mobile login");
        app.click("tv_registered");
        app.click("cb_terms").click("tv_registered");
        app.settle(3000);
        assertOn("MainActivity");
        boolean tourist = false;
        for (Store.Account a : server.store().accounts.values()) {
            tourist |= a.tourist;
        }
        assertTrue("a tourist account is made", tourist);
        // the login prompt: "Cancel" leaves the tourist where they are, "Go to login" opens the login screen
        app.clickText("Me");
        app.clickText("Business moments");
        assertTrue(app.screen(), app.text().contains("Please log in first"));
        app.clickText("Cancel");
        assertOn("MainActivity");
        app.click("arll_mine_card");
        app.clickText("Go to login");
        assertOn("LoginActivity");
        app.clickText("Email login");
        app.type("edit_phonenum", "wang.fang@livable.example").type("edit_password", PASSWORD);
        app.click("cb_terms").click("btn_next");
        app.settle(3000);
        assertOn("MainActivity");
    }

    /** A12: forgot password by phone: captcha, SMS code, new password; then the new password logs in. */
    @Test
    public void resetPasswordByPhone() {
        toLogin();
        app.clickText("Mobile login");
        app.click("tv_login_to_email");
        app.click("tv_login_forgot_password");
        app.click("tv_base_stay_here");
        assertOn("NewRetrievePasswordActivity");
        app.type("edit_retrieve_phonenum", VISITOR).type("et_retrieve_graphics_verify", server.lastCaptcha());
        app.click("btn_retrieve_code");
        app.type("edit_retrieve_code", server.lastSmsCode(VISITOR));
        app.type("edit_retrieve_password", "NewPass123").type("edit_retrieve_password_confirm", "NewPass123");
        app.click("btn_retrieve_next");
        app.settle(2000);
        assertOn("LoginActivity");
        assertTrue("the password changed", !server.store().accountByMobile(VISITOR).passwords.contains(PASSWORD));
    }

    /** A12 by e-mail: the stand-in mails a new password, which then logs in; an unknown address is refused. */
    @Test
    public void retrievePasswordByEmail() {
        String email = "wang.fang@livable.example";
        toLogin();
        app.clickText("Email login");
        app.click("tv_registered");
        app.click("tv_forgot_password");
        assertOn("RetrievePasswordActivity");
        app.type("et_retrieve_email", "nobody@example.com").click("tv_return");
        assertEquals("This e-mail is not registered", ShadowToast.getTextOfLatestToast());
        app.type("et_retrieve_email", email).click("tv_return");
        assertOn("RegisteredActivity");
        app.current().finish();
        app.settle(500);
        app.type("edit_phonenum", email).type("edit_password", server.lastEmailCode(email));
        app.click("cb_terms").click("btn_next");
        app.settle(3000);
        assertOn("MainActivity");
        assertFalse("the password changed", server.store().accountByEmail(email).passwords.contains(PASSWORD));
    }

    /** A16, A17, A23: from Settings switch the role to exhibitor, bind it and complete the info. */
    @Test
    public void switchRoleFromSettings() {
        app.logIn(server, VISITOR);
        assertOn("MainActivity");
        app.clickText("Me");
        app.click("mine_setting");
        app.click("layout_setting_to_selectcharacter");
        assertOn("SelectCharacterActivity");
        app.click("tv_character_exhibitor");
        app.settle(2000);
        assertOn("BindExhibitorActivity");
        assertEquals("Please enter the exhibitor code", hint("et_exhibitor_code"));
        assertEquals("Please enter the company name", hint("et_exhibitor_name"));
        app.type("et_exhibitor_name", "Forest Woodworks Co., Ltd.").type("et_exhibitor_code", "FW2025");
        app.click("btn_next");
        app.settle(3000);
        Store.Account a = server.store().accountByMobile(VISITOR);
        assertEquals(app.screen(), "2001", server.store().findMembership(a.id, "1001").exhibitorId);
        // the account keeps the app's language of its login: the info is completed at once
        assertOn("UserInfoActivity");
        app.click("btn_next");
        app.settle(2000);
        assertTrue(app.screen(), server.store().findMembership(a.id, "1001").completeUserInfo);
    }

    /** A15: from Settings switch to another exhibition; the app is then in the chosen one (a new visitor there). */
    @Test
    public void switchExhibitionFromSettings() {
        JsonObject other = server.store().find("exhibitions", "1001").deepCopy();
        other.addProperty("id", "1002");
        other.addProperty("enName", "Lighting Fair 2026");
        server.store().table("exhibitions").add(other);
        app.logIn(server, VISITOR);
        app.clickText("Me");
        app.click("mine_setting");
        app.click("layout_setting_to_selectexhibit");
        app.clickText("Lighting Fair 2026");
        app.settle(3000);
        Store.Account a = server.store().accountByMobile(VISITOR);
        assertNotNull(app.screen(), server.store().findMembership(a.id, "1002"));
        assertEquals("1002", UserTemHelper.getInstance().getTemUserInfo().getExhibitionId());
        assertOn("VisitorInfoActivity");
    }

    /** A13: an account the server asks for a new password sets it after a phone login, enters the app, then logs in by e-mail with it. */
    @Test
    public void forcedPasswordChange() {
        String email = "liu.yang@livable.example";
        app.logIn(server, "13900000006");
        assertOn("ModifyPwdActivity");
        assertEquals("Please enter the new password", hint("ef_edt_modify_pwd"));
        assertEquals("Please confirm the new password", hint("ef_edt_modify_pwd_again"));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EFPublicEditText) app.find("ef_edt_modify_pwd")).getContentEditText().getInputType());
        app.type("ef_edt_modify_pwd", "NewPass123").type("ef_edt_modify_pwd_again", "NewPass123");
        app.click("btn_next");
        app.settle(3000);
        assertOn("MainActivity");
        assertFalse(server.store().accountByEmail(email).mustSetPassword);
        assertFalse(server.store().accountByEmail(email).passwords.contains(PASSWORD));
        ((MainActivity) app.current()).selectTabByTag("Mine");
        app.settle(1000);
        app.click("mine_setting").click("base_tv_toolbar_icon");
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.settle(2000);
        // logged out on a first install: the guide, whose last page opens the login screen
        androidx.viewpager.widget.ViewPager guide = (androidx.viewpager.widget.ViewPager) app.find("vp_guide");
        guide.setCurrentItem(2);
        app.settle(500);
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        app.settle(1000);
        app.clickText("Email login");
        app.type("edit_phonenum", email).type("edit_password", "NewPass123");
        app.click("cb_terms").click("btn_next");
        app.settle(3000);
        assertOn("MainActivity");
    }

    /** A14: the login screen's language switch rebuilds it in Chinese, its switch reading "English | 中文". */
    @Test
    public void loginLanguageSwitch() {
        toLogin();
        app.click("layout_language_type");
        assertEquals(1, LanguageUtils.getLanguage(app.current()));
        assertEquals("English", ((TextView) app.find("tv_login_language_type")).getText().toString());
        assertEquals("中文", ((TextView) app.find("tv_language_type_english")).getText().toString());
    }

    /** A22: a visitor whose registration is under review sees its status after login. */
    @Test
    public void registrationResultShowsPending() {
        Store.Account a = server.store().accountByMobile(VISITOR);
        server.store().findMembership(a.id, "1001").auditState = "PENDING";
        app.logIn(server, VISITOR);
        assertOn("RegistrationResultActivity");
        assertTrue(app.screen(), app.text().contains("Pending review"));
    }

    /** A22 with tickets sold: "I have paid" checks the payment until it is paid, then shows one result. */
    @Test
    public void paidTicketOpensOneRegistrationResult() {
        server.store().single("appConfig").getAsJsonObject("configSwitch").addProperty("ticket", true);
        // the payment stand-in, set to paid here
        java.util.concurrent.atomic.AtomicInteger checks = new java.util.concurrent.atomic.AtomicInteger();
        server.route("v2/visitor/getVisitorTicketPaymentStatus", expo.server.ExpoServer.Access.AUTH, req -> {
            checks.incrementAndGet();
            return expo.server.Reply.ok(true);
        });
        app.logIn(server, VISITOR);
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        app.clickText("I have paid");
        // until the payment check's timer is over
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            while (!before.contains(t) && t.getName().startsWith("Timer-") && !t.isDaemon() && t.isAlive()) {
                app.settle(100);
            }
        }
        assertOn("RegistrationResultActivity");
        assertEquals("payment checks", 1, checks.get());
    }

    /** A21: a visitor of an exhibition that asks for the questionnaire answers it on the web; its finish page leads on. */
    @Test
    public void questionnaireThenRegistrationResult() {
        server.store().find("exhibitions", "1001").addProperty("requireQuestionnaire", true);
        app.logIn(server, VISITOR);
        assertOn("WebTagActivity");
        WebView web = webView(app.current().getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("AudQuestion"));
        // the page, once answered, goes to its finish page with the visitor's card number
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.expo.example/h5/skip.html?psjVisitorCard=C4001");
        app.settle(2000);
        assertOn("RegistrationResultActivity");
        assertEquals("C4001", UserTemHelper.getInstance().getTemUserInfo().getCardNumber());
    }

    /** A19: a visitor to register uploads a photo of a business card; what it reads fills the form, which is sent. */
    @Test
    public void businessCardFillsVisitorForm() throws Exception {
        Store.Account a = server.store().accountByMobile(VISITOR);
        server.store().findMembership(a.id, "1001").completeVisitor = false;
        server.store().single("appConfig").getAsJsonObject("configSwitch").addProperty("businessCard", true);
        BufferedImage card = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix qr = new QRCodeWriter().encode("MECARD:N:Zhou;ORG:Bright Home Co.;TEL:13800000125;;",
                BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                card.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        inGallery("card.jpg", card);
        app.logIn(server, VISITOR);
        assertOn("CardLoginActivity");
        app.click("btn_card_upload");
        pickFirstPicture();
        assertOn("VisitorInfoActivity");
        assertEquals("Zhou", field("Name").getText().toString());
        assertEquals("Bright Home Co.", field("Company").getText().toString());
        app.click("btn_next");
        app.settle(3000);
        assertEquals(app.screen(), "Bright Home Co.", a.profile.get("corporateName").getAsString());
        assertTrue(app.screen(), server.store().findMembership(a.id, "1001").completeVisitor);
    }

    /** A20: with the face check on, the visitor picks a face photo; once it is recognised, Next goes on. */
    @Test
    public void faceCheckThenNext() throws Exception {
        Store.Account a = server.store().accountByMobile(VISITOR);
        server.store().findMembership(a.id, "1001").auditState = "PENDING";
        server.store().single("appConfig").getAsJsonObject("configSwitch").addProperty("face", true);
        inGallery("face.jpg", new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB));
        app.logIn(server, VISITOR);
        assertOn("FaceVerifyActivity");
        app.click("tv_face_verify_upload_tip");
        pickFirstPicture();
        assertTrue(app.screen(), app.text().contains("Recognition succeeded"));
        String url = a.profile.get("facePhotoUrl").getAsString();
        assertTrue(url, url.contains("/files/"));
        app.click("btn_face_verify_next");
        assertOn("RegistrationResultActivity");
    }

    /** Puts a JPEG where a device keeps its photos and lists it in MediaStore, as the gallery does. */
    private void inGallery(String name, BufferedImage picture) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        ImageIO.write(picture, "jpg", file);
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED});
        rows.addRow(new Object[]{name, file.getPath(), file.length(), picture.getWidth(), picture.getHeight(), "image/jpeg",
                System.currentTimeMillis() / 1000});
        Robolectric.buildContentProvider(Gallery.class).create("media").get().rows = rows;
    }

    /** MediaStore's image table of the device. */
    public static class Gallery extends ContentProvider {
        MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** In the image picker, taps the first picture of the grid (after its camera cell). */
    private void pickFirstPicture() {
        assertOn("ImageGridActivity");
        ViewGroup grid = app.current().getWindow().getDecorView().findViewById(android.R.id.content);
        while (!(grid instanceof RecyclerView)) {
            grid = (ViewGroup) grid.getChildAt(grid.getChildCount() - 1);
        }
        assertTrue(app.screen(), grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        app.settle(3000);
    }

    /** K1: with SMS reading allowed, the code SMS that arrives fills the login form's code field. */
    @Test
    public void smsCodeIsReadIntoTheForm() {
        toLogin();
        app.clickText("Mobile login");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !service.getComponent().getClassName().endsWith("ReadSmsService")) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("SMS reading starts once allowed", service);
        Robolectric.buildService(ReadSmsService.class, service).create().startCommand(0, 1);
        app.type("edit_phonenum", VISITOR).type("et_graphics_verify", server.lastCaptcha());
        app.click("btn_code");
        String code = server.lastSmsCode(VISITOR);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{smsPdu("10690000", "【示例展会】您的登记验证码为" + code + "，5分钟内有效")});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        app.settle(500);
        assertEquals(code, ((EFPublicEditText) app.find("edit_code")).getContent());
    }

    /**
     * A8: a WeChat login that needs binding (WeChat's answer reaches WXEntryActivity through the
     * SDK's own channel) binds an e-mail account with its code and goes on logged in.
     */
    @Test
    public void wechatLoginBindsAnEmailAccount() {
        String email = "wang.fang@livable.example";
        toLogin();
        // what the WeChat button marks before it opens WeChat, which is not installed here
        com.brivomex.imaster.exhibit.presenter.bind.BindInfoHolder.getInstance().setAccount("login");
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp auth = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        auth.code = "wx-new-user";
        com.tencent.mm.opensdk.channel.MMessageActV2.Args reply = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        reply.targetPkgName = app.current().getPackageName();
        reply.targetClassName = com.brivomex.imaster.baoli.wxapi.WXEntryActivity.class.getName();
        reply.content = "";
        reply.bundle = new android.os.Bundle();
        auth.toBundle(reply.bundle);
        reply.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app.current(), reply);
        app.settle(3000);
        assertOn("WxBindActivity");
        app.clickText("Use email");
        app.type("edit_email", email).click("btn_code");
        app.type("edit_code", server.lastEmailCode(email)).click("btn_next");
        app.settle(3000);
        assertOn("MainActivity");
        assertEquals("wx-new-user", server.store().accountByEmail(email).profile.get("wechatCode").getAsString());
    }

    /** A 3GPP SMS-DELIVER PDU from a numeric sender, its text in UCS-2. */
    private static byte[] smsPdu(String sender, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(sender.length());
        pdu.write(0x81);
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[]{0x52, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00}); // time stamp
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }
}
