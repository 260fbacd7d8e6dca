/*
 * Renders each tag like the plain label adapter, but in a different layout, and gives every label
 * a state-list background whose checked state gets a theme-colored outline.
 */
package com.brivomex.imaster.exhibit.labelfilter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;

import java.util.List;

public class SelectableLabelAdapter extends TagAdapter<LabelListResultBean> {
    private LayoutInflater inflater;

    public SelectableLabelAdapter(Context context, List<LabelListResultBean> data) {
        super(data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelListResultBean data) {
        View v = inflater.inflate(R.layout.filter_list_item_label_lv_two, parent, false);
        TextView label = (TextView) v.findViewById(R.id.tv_item_lv_two_label);
        label.setText(buildLabelText(data));
        // A new background is built for each label view, so no state is shared between labels.
        label.setBackgroundDrawable(createBackground(parent.getContext()));
        return v;
    }

    private String buildLabelText(LabelListResultBean data) {
        StringBuilder nameBuilder = new StringBuilder(data.getTagName());
        if (!TextUtils.equals("0", data.getProductNum())) {
            nameBuilder.append(" (");
            nameBuilder.append(data.getProductNum());
            nameBuilder.append(")");
        }
        if (!CollectionUtils.isNullOrEmpty(data.getChildTagItem())) {
            nameBuilder.append(" +");
        }
        return nameBuilder.toString();
    }

    //创建selector背景
    private Drawable createBackground(Context context) {
        // The checked state is added before the empty state set, because the empty set matches any
        // state and the first matching entry wins.
        StateListDrawable style = new StateListDrawable();

        // mutate() gives this copy its own state, so setting the stroke does not change other
        // drawables loaded from the same resource.
        Drawable stateChecked = context.getResources().getDrawable(R.drawable.shape_filter_label_lv_two_select).mutate();
        // If the resource is not a GradientDrawable, no checked state is added and the label
        // always shows the normal shape.
        if (stateChecked instanceof GradientDrawable) {
            ((GradientDrawable) stateChecked).setStroke(ClickUtils.dp2px(context, 0.5f), ThemeUtils.getThemeColor());
            style.addState(new int[]{android.R.attr.state_checked}, stateChecked);
        }

        Drawable stateNormal = context.getResources().getDrawable(R.drawable.shape_filter_label_lv_two_select).mutate();
        // Fallback for every other state: an unchanged copy of the same shape.
        style.addState(new int[]{}, stateNormal);

        return style;
    }
}
