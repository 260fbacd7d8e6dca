/*
 * Renders each tag as a label inflated from a layout, showing its name, its product count when
 * that count is not "0", and a trailing " +" when it has child tags, e.g. "Shoes (12) +".
 */
package com.brivomex.imaster.exhibit.labelfilter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;

import java.util.List;

public class PlainLabelAdapter extends TagAdapter<LabelListResultBean> {
    private LayoutInflater inflater;

    public PlainLabelAdapter(Context context, List<LabelListResultBean> data) {
        super(data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelListResultBean data) {
        View v = inflater.inflate(R.layout.filter_list_item_label_v2, parent, false);
        TextView label = (TextView) v.findViewById(R.id.tv_item_filter_lv_one_label);
        label.setText(buildLabelText(data));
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
}
