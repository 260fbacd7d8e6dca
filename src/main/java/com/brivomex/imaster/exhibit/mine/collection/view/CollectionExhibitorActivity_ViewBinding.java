/*
 * Wires CollectionExhibitorActivity to its layout by looking up the container and tab views in the
 * source view and reading the four title strings from resources. unbind clears only the two view
 * fields and may be called once.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFTab;

public class CollectionExhibitorActivity_ViewBinding implements Unbinder {
    private CollectionExhibitorActivity target;

    @UiThread
    public CollectionExhibitorActivity_ViewBinding(CollectionExhibitorActivity target, View source) {
        this.target = target;

        // The required lookups throw when a view with that id is missing or has the wrong type,
        // and the quoted field name is used in the error.
        target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'mTab'", EFTab.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrExhibitor = res.getString(R.string.search_type_exhibitors);
        target.mStrExhibit = res.getString(R.string.search_type_exhibits);
        target.mStrActive = res.getString(R.string.text_active_title);
        target.mTitle = res.getString(R.string.mine_item_collection);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionExhibitorActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The string fields are left set, since they hold no view references.
        target.flChange = null;
        target.mTab = null;
    }
}
