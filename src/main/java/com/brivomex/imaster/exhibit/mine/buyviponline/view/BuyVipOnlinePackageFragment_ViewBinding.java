/*
 * Binds the fragment's list and total-amount views and wires the buy button to onViewClicked
 * through a debouncing listener. unbind clears those fields and detaches the listener, and a
 * second unbind throws.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class BuyVipOnlinePackageFragment_ViewBinding implements Unbinder {
    private BuyVipOnlinePackageFragment target;
    /**
     * Held so unbind can detach the click listener it set.
     */
    private View goBuyNowView;

    @UiThread
    public BuyVipOnlinePackageFragment_ViewBinding(final BuyVipOnlinePackageFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.prv_buy_vip_online, "field 'mRecyclerView'", RecyclerView.class);
        target.tvBuyVipTotalAmount = Utils.findRequiredViewAsType(source, R.id.buy_vip_total_amount, "field 'tvBuyVipTotalAmount'", TextView.class);
        goBuyNowView = Utils.findRequiredView(source, R.id.tv_go_buy_vip_now, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further taps until the current click's reset has been
        // posted to the main thread. This sits on top of the fragment's own double-click check.
        goBuyNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipOnlinePackageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.mRecyclerView = null;
        target.tvBuyVipTotalAmount = null;

        // Removing the listener drops its reference to the fragment.
        goBuyNowView.setOnClickListener(null);
        goBuyNowView = null;
    }
}
