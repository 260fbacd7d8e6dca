package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page to WeChat: shareType 0 = chat, 1 = moments (SharePopWindow's types).
 * sourceKind 1 exhibitor, 2 product, 3 live, 4 meeting, 5 voucher, reported with the id.
 */
public class ShareDialogUtils {

    public static final int TYPE_WX_SESSION = 0;
    public static final int TYPE_WX_TIMELINE = 1;
    /** WeChat limits the thumbnail to 32 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int THUMB_SIZE = 150;

    public static void share(Context context, String imageUrl, int shareType, String title, String desc, String url,
                             int sourceKind, String id) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        IWXAPI api = App.getInstance() == null ? null : App.getInstance().getWxApi();
        if (api == null || !api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.utils_share_wechat_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        AppLogHelper.getInstance().trackEventWithParam("share_wechat", "source_" + sourceKind, id);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        final int scene = shareType == TYPE_WX_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        if (TextUtils.isEmpty(imageUrl)) {
            send(api, message, scene);
            return;
        }
        // The page is sent once the thumbnail loaded, or without one if it fails.
        Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl).override(THUMB_SIZE, THUMB_SIZE)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        message.thumbData = thumbBytes(resource);
                        send(api, message, scene);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        send(api, message, scene);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static void showShareDialog(Context context, String imageUrl, int shareType, String title, String desc,
                                       String url, int sourceKind, String id) {
        share(context, imageUrl, shareType, title, desc, url, sourceKind, id);
    }

    private static void send(IWXAPI api, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static byte[] thumbBytes(Bitmap bitmap) {
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 15;
        } while (bytes.length > THUMB_MAX_BYTES && quality > 10);
        return bytes;
    }
}
