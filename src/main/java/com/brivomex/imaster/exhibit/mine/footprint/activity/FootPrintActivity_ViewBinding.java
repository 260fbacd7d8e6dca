/*
 * Copies the tab view and three strings from resources into the annotated fields of
 * FootPrintActivity. unbind releases only the tab view reference and rejects a second call.
 */
package com.brivomex.imaster.exhibit.mine.footprint.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFTab;

public class FootPrintActivity_ViewBinding implements Unbinder {
  private FootPrintActivity target;

  @UiThread
  public FootPrintActivity_ViewBinding(FootPrintActivity target, View source) {
    this.target = target;

    // Throws with the field name if R.id.tab_collection is missing or is not an EFTab.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'mTab'", EFTab.class);
    Resources res = source.getContext().getResources();
    target.mStrExhibitor = res.getString(R.string.search_type_exhibitors);
    target.mStrExhibit = res.getString(R.string.search_type_exhibits);
    target.mTitle = res.getString(R.string.mint_item_foot);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintActivity target = this.target;
    // Guards against double unbinding, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
  }
}
