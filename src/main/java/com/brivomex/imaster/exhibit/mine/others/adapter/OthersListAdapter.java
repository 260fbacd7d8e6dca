/*
 * Binds each OtherDataResponse into one row of the item_others_info layout. A row shows name,
 * email and mobile text, and an avatar loaded through Glide, or a placeholder drawable when the
 * head image is empty. It also shows a status label whose text and color follow the audit state.
 * The three status strings are read from resources once in the constructor and reused for every
 * row. The details link's text, visibility and click registration depend on both the audit state
 * and whether a head image exists. Its clicks reach whatever item-child listener the owning screen
 * sets on the adapter.
 */
package com.brivomex.imaster.exhibit.mine.others.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.OtherDataResponse;

import java.util.List;

public class OthersListAdapter extends BaseQuickAdapter<OtherDataResponse, BaseViewHolder> {
    private Context context;

    /**
     * Status labels resolved once from string resources in the constructor rather than on every
     * bind.
     */
    private String underApproveText = "";//审核中
    private String passedText = "";//审核通过
    private String failedText = "";//审核不通过

    /**
     * context must be non-null: it is used at once to resolve the status strings and later by
     * Glide in convert.
     */
    public OthersListAdapter(Context context, @Nullable List<OtherDataResponse> data) {
        super(R.layout.item_others_info, data);
        this.context = context;
        underApproveText = this.context.getResources().getString(R.string.under_approve);
        passedText = this.context.getResources().getString(R.string.passed);
        failedText = this.context.getResources().getString(R.string.failed);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, OtherDataResponse item) {
        helper.setText(R.id.tv_buy_vip_function_package_name, item.getName());
        helper.setText(R.id.tv_others_item_email, item.getEmail());
        helper.setText(R.id.tv_others_item_phone, item.getMobile());
        //审核状态
        TextView others_st = helper.getView(R.id.tv_others_st);
        TextView others_details = helper.getView(R.id.tv_others_details);
        // recycled rows may have been hidden by a previous pending item
        others_details.setVisibility(View.VISIBLE);

        // An empty or null head image loads the placeholder, so a recycled row never keeps the
        // previous row's photo.
        if (!TextUtils.isEmpty(item.getHeadImage())) {
            Glide.with(context).load(item.getHeadImage())
                    .into((ImageView) helper.getView(R.id.iv_mine_avatar));
        } else {
            Glide.with(context).load(R.drawable.icon_user_circle_placeholder)
                    .into((ImageView) helper.getView(R.id.iv_mine_avatar));
        }

        // The state is matched exactly against "APPROVE" and "PENDING", and TextUtils.equals
        // tolerates null. A null state, or any other value, falls through to the not-passed
        // branch.
        if (TextUtils.equals(item.getAuditState(),"APPROVE")) {
            //通过
            if (TextUtils.isEmpty(item.getHeadImage())) {
                others_details.setText(R.string.my_info_tip_upload_photo);
            } else {
                others_details.setText(R.string.other_electronic_tags);
            }

            others_st.setTextColor(Color.parseColor("#95DE64"));
            others_st.setText(passedText);
            // Approved and not-passed rows register the details click here; pending rows register
            // it only when the upload link shows.
            helper.addOnClickListener(R.id.tv_others_details);
        } else if (TextUtils.equals(item.getAuditState(),"PENDING")) {
            //审核中
            if (TextUtils.isEmpty(item.getHeadImage())) {
                others_details.setText(R.string.my_info_tip_upload_photo);
                helper.addOnClickListener(R.id.tv_others_details);
            } else {
                // A pending row that already has a photo has nothing to act on. The link is hidden
                // but keeps its space (INVISIBLE, not GONE), and no click is registered.
                others_details.setVisibility(View.INVISIBLE);
            }

            others_st.setTextColor(Color.parseColor("#F7B500"));
            others_st.setText(underApproveText);
        } else {
            //不通过
            others_details.setText(R.string.other_apply_for);
            others_st.setTextColor(Color.parseColor("#FD7232"));
            others_st.setText(failedText);
            helper.addOnClickListener(R.id.tv_others_details);
        }
    }


}
