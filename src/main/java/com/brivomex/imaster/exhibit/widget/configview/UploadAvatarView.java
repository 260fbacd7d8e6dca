/*
 * A horizontal row of a title and a 56dp round picture that serves as one field of a dynamic form
 * through IDynamicEditListener. Its value is the picture URL, and its requirement, keyword and
 * tips come from the VisitorInfoListData given to setData. Tapping the row starts the image picker
 * in the host activity with REQUEST_CODE and a square crop. The host then uploads the result and
 * calls setData(url) to store and show it. Until setData(field, url) runs, the field counts as
 * optional with an empty keyword and empty tips.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.bumptech.glide.Glide;
import com.liu.languagelib.LanguageUtils;

/**
 * Avatar / logo field of the profile forms: title (with a star when required) and the round
 * picture; a tap opens the square crop picker, whose result (request REQUEST_CODE) the host
 * uploads and hands back through setData(url).
 */
public class UploadAvatarView extends LinearLayout implements IDynamicEditListener {

    /**
     * The host activity must match picker results against this value to route them back to this
     * view.
     */
    public static final int REQUEST_CODE = 160;

    private final TextView titleView;
    private final ImageView avatarView;
    private VisitorInfoListData field;
    private String url;

    public UploadAvatarView(Context context) {
        this(context, null);
    }

    public UploadAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#0F1826"));
        titleView.setTextSize(15);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        avatarView = new ImageView(context);
        int size = (int) (56 * density);
        addView(avatarView, new LayoutParams(size, size));
        setOnClickListener(v -> pick());
        if (!isInEditMode()) {
            // Shows the placeholder before any URL is set.
            showAvatar();
        }
    }

    private void pick() {
        // The picker needs an Activity as context; with any other context the tap does nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // A non-editable field that already has a picture cannot be changed, but a non-editable
        // field that is still empty can be filled.
        if (field != null && !field.editable && !TextUtils.isEmpty(url)) {
            return;
        }
        // The crop is a square three quarters of the screen width: a 1080px-wide screen gives 810
        // x 810.
        int side = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        ImagePickUtils.openImagePicker((Activity) getContext(), false, 1, side, side, REQUEST_CODE);
    }

    /**
     * field must not be null here, since its names are read without a check.
     */
    public void setData(VisitorInfoListData field, String url) {
        this.field = field;
        boolean chinese = LanguageUtils.isChinese(getContext());
        // The English name is used only when the app is not in Chinese and the English name is
        // present; otherwise the Chinese name is shown.
        String name = chinese || TextUtils.isEmpty(field.enName) ? field.name : field.enName;
        SpannableStringBuilder title = new SpannableStringBuilder();
        if (field.required) {
            title.append("*");
            // Only the first character, the star, is coloured red.
            title.setSpan(new ForegroundColorSpan(Color.parseColor("#F04B4B")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A null name leaves only the star, or an empty title for an optional field.
        title.append(name == null ? "" : name);
        titleView.setText(title);
        setData(url);
    }

    /** Shows the uploaded picture; its URL is the field's value. */
    public void setData(String url) {
        this.url = url;
        showAvatar();
    }

    private void showAvatar() {
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(new GlideCircleTransform(getContext()))
                .into(avatarView);
    }

    @Override
    public boolean isRequire() {
        // Required only after setData supplied a field marked required.
        return field != null && field.required;
    }

    @Override
    public String getContentId() {
        // The URL itself is the value, so this field has no separate id.
        return "";
    }

    @Override
    public String getContent() {
        // Never null: an empty string while no picture is set.
        return url == null ? "" : url;
    }

    @Override
    public String getkeyWord() {
        return field == null ? "" : field.keyword;
    }

    @Override
    public String getErrorTips() {
        if (field == null) {
            return "";
        }
        // Prefers the field's placeholder text, then the field name, chosen by language just as in
        // the title.
        if (!TextUtils.isEmpty(field.placeholder)) {
            return field.placeholder;
        }
        return LanguageUtils.isChinese(getContext()) || TextUtils.isEmpty(field.enName) ? field.name : field.enName;
    }
}
