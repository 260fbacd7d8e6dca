/*
 * Fills MineOrderActivity's four view fields and its title string from the given source view, and
 * nulls the view fields in unbind. Each lookup throws if its id is missing from source or the view
 * has another class. unbind throws on a second call because target is cleared first.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MineOrderActivity_ViewBinding implements Unbinder {
    private MineOrderActivity target;

    @UiThread
    public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", AutoRelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'titleName'", AppCompatTextView.class);
        target.mllContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mllContainer'", LinearLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The title is read from the context resources of source during binding, so it is set
        // before initView copies it into the toolbar title.
        target.mTitleName = res.getString(R.string.mine_item_title_order);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view references are released; mTitleName keeps its value.
        target.mToolbar = null;
        target.ivBack = null;
        target.titleName = null;
        target.mllContainer = null;
    }
}
