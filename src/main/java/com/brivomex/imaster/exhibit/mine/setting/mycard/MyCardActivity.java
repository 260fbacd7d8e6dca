/*
 * Fills the card views on the main thread from the user info held by UserHelper, then encodes the
 * QR on a background HandlerThread and hands the bitmap back through a main-looper Handler.
 * onCreate starts that thread and sets qrHandler before showQrCode can post to it. onDestroy
 * clears pending main-thread posts, stops the thread and recycles the bitmap last shown. The
 * posted callback checks isDestroyed, so a result that arrives after the screen closed is dropped.
 */
package com.brivomex.imaster.exhibit.mine.setting.mycard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.QRCreator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;

/**
 * The user's business card (Settings → my card): name, post, company and contact details of the
 * logged-in user, their card photo when one was uploaded, and the QR code of their card number
 * (the same visitor QR the badge screen draws) for others to scan.
 */
public class MyCardActivity extends EFBaseActivity {

    /**
     * Kept as a field because both the encode callback and onDestroy reach it.
     */
    private ImageView qrView;
    /**
     * Background looper that runs only the QR encoding; it is quit in onDestroy.
     */
    private HandlerThread qrThread;
    private Handler qrHandler;
    /**
     * Brings the encoded bitmap back to the UI thread; onDestroy empties its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The bitmap currently in qrView, kept only so onDestroy can detach and recycle it; it stays
     * null until an encode succeeds.
     */
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.my_card_title), true)
                .setNavigationOnClickListener(v -> finish());
        qrView = findViewById(R.id.iv_my_card_qr);
        // The thread is started before the user check, so it exists even when no user is logged
        // in, and onDestroy quits it either way.
        qrThread = new HandlerThread("myCardQrThread");
        qrThread.start();
        qrHandler = new Handler(qrThread.getLooper());
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        // Without user info there is nothing to show: the views stay empty, a toast asks the user
        // to complete their info, and no QR is encoded.
        if (user == null) {
            showLongToast(getString(R.string.qr_code_tip_modify_info));
            return;
        }
        bindCard(user);
        showQrCode(user.getCardNumber());
    }

    /**
     * Fills every text and image view from the user; empty values are hidden or left blank so no
     * "null" text appears.
     */
    private void bindCard(UserInfoNew user) {
        ((TextView) findViewById(R.id.tv_my_card_name)).setText(StringUtils.nullToEmpty(user.getName()));
        // Post "Manager" with department "Sales" gives "Manager · Sales"; with the department
        // empty it gives "Manager"; with both empty it gives "" and the row is hidden.
        String post = join(" · ", user.getPost(), user.getDepartment());
        TextView postView = findViewById(R.id.tv_my_card_post);
        postView.setText(post);
        postView.setVisibility(TextUtils.isEmpty(post) ? View.GONE : View.VISIBLE);
        // The corporate name wins; the company name is used only when the corporate name is null
        // or empty.
        String company = !TextUtils.isEmpty(user.getCorporateName()) ? user.getCorporateName() : user.getCompanyName();
        ((TextView) findViewById(R.id.tv_my_card_company)).setText(StringUtils.nullToEmpty(company));

        // Contact details become one multi-line text, one "label: value" line per non-empty field;
        // with only mobile and e-mail set there are two lines.
        StringBuilder contact = new StringBuilder();
        appendLine(contact, R.string.my_card_mobile, user.getMobile());
        appendLine(contact, R.string.my_card_telephone, user.getTelephone());
        appendLine(contact, R.string.my_card_email, user.getEmail());
        appendLine(contact, R.string.my_card_address, user.getAddress());
        appendLine(contact, R.string.my_card_website, user.getWebsite());
        ((TextView) findViewById(R.id.tv_my_card_contact)).setText(contact.toString());

        // The face photo wins over the head image; when both are empty or the load fails, the
        // error drawable shows the same placeholder.
        String avatar = !TextUtils.isEmpty(user.getFacePhotoUrl()) ? user.getFacePhotoUrl() : user.getHeadImage();
        Glide.with(this).load(avatar)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .centerCrop()
                .transform(new GlideCircleTransform(App.getInstance().getApplicationContext()))
                .into((ImageView) findViewById(R.id.iv_my_card_avatar));
        // The card photo view is made visible only when a card URL exists; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(user.getBusinessCardUrl())) {
            ImageView photo = findViewById(R.id.iv_my_card_photo);
            photo.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getBusinessCardUrl()).into(photo);
        }
        // With no card number the row stays blank instead of formatting the label around an empty
        // number.
        String cardNumber = StringUtils.nullToEmpty(user.getCardNumber());
        ((TextView) findViewById(R.id.tv_my_card_number)).setText(
                TextUtils.isEmpty(cardNumber) ? "" : getString(R.string.my_card_number, cardNumber));
    }

    /**
     * Adds nothing for a null or empty value, and puts a line break only between entries, so the
     * text never starts or ends with one.
     */
    private void appendLine(StringBuilder out, int label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (out.length() > 0) {
            out.append('\n');
        }
        out.append(getString(label)).append(": ").append(value);
    }

    /**
     * Skips null and empty parts, so no separator is doubled or left dangling; it returns "" when
     * every part is empty.
     */
    private static String join(String separator, String... parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (out.length() > 0) {
                    out.append(separator);
                }
                out.append(part);
            }
        }
        return out.toString();
    }

    /** Encodes the card number's QR off the main thread; without a card number the user is asked to complete their info. */
    private void showQrCode(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            showLongToast(getString(R.string.qr_code_tip_modify_info));
            return;
        }
        // The QR JSON is built on the main thread; only the finished string is captured by the
        // background task.
        String json = QRCreator.createVisitorQR(cardNumber).getQRJson();
        qrHandler.post(() -> {
            // Runs on qrThread; 180 dp is converted to pixels for this screen's density.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(json, BGAQRCodeUtil.dp2px(this, 180));
            mainHandler.post(() -> {
                // The activity may have been destroyed while encoding; the bitmap is then neither
                // shown nor stored.
                if (isDestroyed()) {
                    return;
                }
                if (bitmap != null) {
                    qrBitmap = bitmap;
                    qrView.setImageBitmap(bitmap);
                } else {
                    showToast(getString(R.string.qr_code_tip_create_qr));
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued result callbacks before the bitmap is recycled below.
        mainHandler.removeCallbacksAndMessages(null);
        if (qrThread != null) {
            // quitSafely still runs messages that are already due, so a result can still be
            // posted; the isDestroyed check in that callback drops it.
            qrThread.quitSafely();
        }
        if (qrBitmap != null) {
            // The view is detached from the bitmap before recycle, so it never draws a recycled
            // bitmap.
            qrView.setImageBitmap(null);
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
