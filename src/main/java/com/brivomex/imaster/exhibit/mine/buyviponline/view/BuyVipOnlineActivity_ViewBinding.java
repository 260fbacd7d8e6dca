/*
 * Binds the activity's frame and tab views by id and loads its three strings from resources.
 * unbind clears the view fields and its own target, so a second unbind fails.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.zhy.autolayout.AutoFrameLayout;

public class BuyVipOnlineActivity_ViewBinding implements Unbinder {
    private BuyVipOnlineActivity target;

    @UiThread
    public BuyVipOnlineActivity_ViewBinding(BuyVipOnlineActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_buy_vip_online_change, "field 'flChange'", AutoFrameLayout.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_buy_vip_online, "field 'mTab'", EFTab.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrPackage = res.getString(R.string.buy_vip_online_package);
        target.mStrValueAdded = res.getString(R.string.buy_vip_online_value_added);
        target.mTitle = res.getString(R.string.buy_vip_online_packagelist_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipOnlineActivity target = this.target;
        // A null target marks bindings already released, so unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the views are cleared; the string fields keep their values.
        target.flChange = null;
        target.mTab = null;
    }
}
