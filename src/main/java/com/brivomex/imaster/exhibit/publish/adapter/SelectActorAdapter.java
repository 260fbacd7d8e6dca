/*
 * Binds each SelectActor to a list_item_exhibitors_select row, showing its atrName and setting the
 * checkbox from isChecked.
 */
package com.brivomex.imaster.exhibit.publish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.SelectActor;

import java.util.List;

public class SelectActorAdapter extends BaseQuickAdapter<SelectActor, BaseViewHolder> {

    public SelectActorAdapter(List<SelectActor> data) {
        super(R.layout.list_item_exhibitors_select,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectActor item) {
        // Registering cb_select sends taps on the checkbox to the item-child listener, and each
        // rebind resets the checkbox from item.isChecked, so the selection state lives in the
        // data, not the view.
        helper.setText(R.id.company_name,item.atrName)
                .addOnClickListener(R.id.cb_select)
                .setChecked(R.id.cb_select,item.isChecked);
    }
}
