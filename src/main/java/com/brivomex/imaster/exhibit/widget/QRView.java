/*
 * Shows the logged-in user's badge: a centred column holding the avatar, a re-upload link, name,
 * company and a 200dp QR image, plus a hidden close button in the top end corner. The constructor
 * builds the views and, outside the layout editor, fills them once through bindUser. bindUser
 * encodes the QR bitmap with the static encode method and keeps it in qrBitmap until release()
 * recycles it. The avatar and the link share one click handler that forwards to the listener given
 * to setOnReUploadAvatarClickListener. setAvatarPicture can be called again after an upload to
 * reload the picture.
 */
package com.brivomex.imaster.exhibit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * The logged-in user's badge: avatar, name, company and a QR code of the card number (the
 * account id while no card number is assigned). Tapping the avatar asks to upload a new one.
 */
public class QRView extends FrameLayout {

    /**
     * Called for a tap on the avatar or on the link below it; the view passed is the one tapped.
     */
    public interface OnReUploadAvatarClickListener {
        void onReUploadAvatarClick(View view);
    }

    /**
     * Used both for the image view's size and for the bitmap's pixel size, so the encoded bitmap
     * matches the view.
     */
    private static final int QR_SIZE_DP = 200;

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView companyView;
    private final ImageView qrImageView;
    private final TextView closeView;
    /**
     * Owned by this view: created in bindUser and recycled in release(). It stays null when there
     * is no user, no content, or encoding failed.
     */
    private Bitmap qrBitmap;
    private OnReUploadAvatarClickListener reUploadListener;

    public QRView(Context context) {
        this(context, null);
    }

    public QRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        column.setPadding(pad, pad * 2, pad, pad);
        avatarView = new ImageView(context);
        column.addView(avatarView, new LinearLayout.LayoutParams(dp(64), dp(64)));
        TextView reUpload = new TextView(context);
        reUpload.setText(R.string.widget_qr_reupload_avatar);
        reUpload.setTextColor(Color.parseColor("#3D7EFF"));
        reUpload.setTextSize(12);
        column.addView(reUpload);
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#0F1826"));
        nameView.setTextSize(17);
        nameView.setPadding(0, dp(8), 0, 0);
        column.addView(nameView);
        companyView = new TextView(context);
        companyView.setTextColor(Color.parseColor("#6E7580"));
        companyView.setTextSize(13);
        column.addView(companyView);
        qrImageView = new ImageView(context);
        LinearLayout.LayoutParams qrLp = new LinearLayout.LayoutParams(dp(QR_SIZE_DP), dp(QR_SIZE_DP));
        qrLp.topMargin = dp(16);
        column.addView(qrImageView, qrLp);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("✕");
        closeView.setTextSize(18);
        closeView.setPadding(pad, pad, pad, pad);
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        // The listener is read at tap time, so it may be set after construction; with no listener
        // the tap does nothing.
        OnClickListener reUploadClick = v -> {
            if (reUploadListener != null) {
                reUploadListener.onReUploadAvatarClick(v);
            }
        };
        avatarView.setOnClickListener(reUploadClick);
        reUpload.setOnClickListener(reUploadClick);
        // Finishes the host only when the view's context is itself an Activity; with any other
        // context the tap does nothing.
        closeView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        // Layout previews skip binding, so the user store is read only in a running app.
        if (!isInEditMode()) {
            bindUser();
        }
    }

    /**
     * Rounds to the nearest pixel: 7dp at density 1.5 is 10.5, and adding 0.5 gives 11.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The user is read only here, when the view is built. With no user, the texts, avatar and QR
     * image stay empty.
     */
    private void bindUser() {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        if (user == null) {
            return;
        }
        nameView.setText(user.getName());
        companyView.setText(user.getCorporateName());
        setAvatarPicture(user.getHeadImage());
        // The card number wins and the account id is the fallback; when both are empty, no QR code
        // is drawn.
        String content = !TextUtils.isEmpty(user.getCardNumber()) ? user.getCardNumber() : user.getUserAccountId();
        if (!TextUtils.isEmpty(content)) {
            qrBitmap = encode(content, dp(QR_SIZE_DP));
            qrImageView.setImageBitmap(qrBitmap);
        }
    }

    /** QR code of the text as a size x size bitmap, null when it cannot be encoded. */
    public static Bitmap encode(String content, int size) {
        // UTF-8 lets non-ASCII text be encoded. A margin of 1 module keeps the quiet zone narrower
        // than the writer's default of 4.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Asked for a size x size matrix; the loop below reads exactly that square, one bit
            // per bitmap pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The array is row-major, so pixel (x, y) goes to index y * size + x; with
                    // size 200, (3, 1) lands at 203.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Visibility of the close button (View.VISIBLE / GONE ...). */
    public void initCloseBtn(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void setOnReUploadAvatarClickListener(OnReUploadAvatarClickListener listener) {
        this.reUploadListener = listener;
    }

    /**
     * A failed load shows the same round placeholder that is shown while loading.
     */
    public void setAvatarPicture(String url) {
        if (isInEditMode()) {
            return;
        }
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(new GlideCircleTransform(getContext()))
                .into(avatarView);
    }

    /** Frees the QR bitmap (screen closing). */
    public void release() {
        // The image is cleared before recycling so the ImageView never draws a recycled bitmap.
        // Afterwards the QR stays blank, because bindUser runs only from the constructor.
        qrImageView.setImageDrawable(null);
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
