package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * First-use guides (NewbieGuide); each label is shown once.
 */
public class GuideHelper {

    /** Shows the pages in order under the label, unless that label was shown before. */
    public static void show(String label, Activity activity, GuidePage... pages) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Builder builder = NewbieGuide.with(activity).setLabel(label);
        for (GuidePage page : pages) {
            builder.addGuidePage(page);
        }
        builder.show();
    }

    /** One page highlighting the view (rounded rectangle, padding in px) with the layout over it. */
    public static void showGuide(String label, Activity activity, int padding, View highlight, int layoutRes) {
        if (highlight == null) {
            return;
        }
        GuidePage page = GuidePage.newInstance()
                .addHighLight(highlight, HighLight.Shape.ROUND_RECTANGLE, padding, padding, null)
                .a(layoutRes);
        show(label, activity, page);
    }
}
