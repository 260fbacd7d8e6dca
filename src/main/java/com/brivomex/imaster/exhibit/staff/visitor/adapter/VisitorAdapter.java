/*
 * Binds each row of an exhibitor's visitor list. The texts depend on the app language and on the
 * invite and favourite flags, the avatar is loaded with Glide, and staffMode decides whether the
 * staff-only views show. Clicks are not handled here: convert registers the child views with
 * BaseQuickAdapter, so the list screen's child click listener receives them.
 */
package com.brivomex.imaster.exhibit.staff.visitor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

/**
 * Visitors seen by an exhibitor: avatar, name, company, match label, and the actions invite, chat,
 * favourite; staff mode adds call and client pool. Every action is a child click handled by the
 * list screen.
 */
public class VisitorAdapter extends BaseQuickAdapter<VisitorListData, BaseViewHolder> {

    private final Activity activity;
    private boolean staffMode;

    public VisitorAdapter(Activity activity, List<VisitorListData> data) {
        super(R.layout.item_visitor_list, data);
        this.activity = activity;
    }

    /**
     * Rebinds every row, because staff-only visibility is applied only in convert.
     */
    public void setStaffMode(boolean staffMode) {
        this.staffMode = staffMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorListData item) {
        // A null activity counts as Chinese. Example: with English active, a row with an English
        // company name shows that name, while a row with an empty English name falls back to
        // corporateName.
        boolean chinese = activity == null || LanguageUtils.isChinese(activity);
        String company = chinese || TextUtils.isEmpty(item.getCorporateEnName())
                ? item.getCorporateName() : item.getCorporateEnName();
        helper.setText(R.id.tv_visitor_item_name, item.getVisitorName())
                .setText(R.id.tv_visitor_item_company, company)
                .setText(R.id.tv_visitor_item_invite, item.isInvite()
                        ? R.string.presenters_visitor_invited : R.string.presenters_visitor_invite)
                .setText(R.id.tv_visitor_item_collect, item.getCollected()
                        ? R.string.presenters_visitor_collected : R.string.presenters_visitor_collect);
        // A disabled chat action is only dimmed to 40% opacity; its click is still registered
        // below.
        helper.getView(R.id.ll_exhibitor_item_im).setAlpha(item.disableIm() ? 0.4f : 1f);
        int staffOnly = staffMode ? View.VISIBLE : View.GONE;
        helper.getView(R.id.tv_exhibitor_item_call).setVisibility(staffOnly);
        helper.getView(R.id.ll_exhibitor_item_client_pool).setVisibility(staffOnly);
        ImageView head = helper.getView(R.id.iv_visitor_item_head);
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(item.getHeadPortrait())) {
            Glide.with(activity).load(item.getHeadPortrait()).into(head);
        } else {
            // Clearing cancels any Glide load still pending for a recycled row, so an earlier
            // visitor's avatar cannot replace the default icon set next.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).clear(head);
            }
            head.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        helper.addOnClickListener(R.id.ll_exhibitor_item_invite, R.id.ll_exhibitor_item_im, R.id.rl_collection,
                R.id.tv_third_label, R.id.tv_exhibitor_item_call, R.id.ll_exhibitor_item_client_pool);
    }
}
