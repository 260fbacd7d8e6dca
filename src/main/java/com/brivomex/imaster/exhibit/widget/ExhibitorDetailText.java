/*
 * A vertical label-and-value row for detail pages, built in code with a small grey title above
 * selectable dark content. setExhibitorData hides the row for null data and chooses Chinese or
 * English text by the device language, falling back to the other language when the preferred one
 * is empty. When the record has a URL, it colours the content blue and makes a tap open the URL.
 * setVisitorData passes its record to the same method, so a VisitorDetailInfo is shown the same
 * way as an ExhibitorDetailInfo.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailInfo;
import com.liu.languagelib.LanguageUtils;

/**
 * One "label: value" row of a detail page; a value with a URL opens it.
 */
public class ExhibitorDetailText extends LinearLayout {

    private final TextView titleView;
    private final TextView contentView;

    public ExhibitorDetailText(Context context) {
        this(context, null);
    }

    public ExhibitorDetailText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#9BA2AC"));
        titleView.setTextSize(13);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#0F1826"));
        contentView.setTextSize(14);
        // Selectable so the value can be copied.
        contentView.setTextIsSelectable(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sets its own params so the row fills the width when added without params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExhibitorData(ExhibitorDetailInfo info, Context context) {
        // A null record hides the whole row.
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        boolean chinese = LanguageUtils.isChinese(context);
        String title = pick(chinese, info.getTitle(), info.getEnTitle());
        String content = pick(chinese, info.getContent(), info.getEnContent());
        titleView.setText(title);
        contentView.setText(content);
        String url = info.getUrl();
        // Only a record with a URL gets the link colour and the tap action.
        if (!TextUtils.isEmpty(url)) {
            contentView.setTextColor(Color.parseColor("#3D7EFF"));
            contentView.setOnClickListener(v -> {
                String target = url.startsWith("http") ? url : "http://" + url;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                // NEW_TASK lets the view intent start even when the passed context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public void setVisitorData(VisitorDetailInfo info) {
        setExhibitorData(info, getContext());
    }

    /**
     * Example: with chinese true, cn "" and en "Booth", the result is "Booth"; with both empty,
     * the English value is returned.
     */
    private static String pick(boolean chinese, String cn, String en) {
        if (chinese) {
            return TextUtils.isEmpty(cn) ? en : cn;
        }
        return TextUtils.isEmpty(en) ? cn : en;
    }
}
