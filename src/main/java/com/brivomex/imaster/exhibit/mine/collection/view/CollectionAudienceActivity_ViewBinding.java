/*
 * Connects CollectionAudienceActivity's annotated fields to its layout. The constructor looks up
 * the FrameLayout and the EFTab by id, failing at once if either is missing or has another type.
 * It also reads four strings from the source view's resources. unbind may run only once: it drops
 * the target and nulls the two view fields, leaving the strings in place.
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

public class CollectionAudienceActivity_ViewBinding implements Unbinder {
  private CollectionAudienceActivity target;

  @UiThread
  public CollectionAudienceActivity_ViewBinding(CollectionAudienceActivity target, View source) {
    this.target = target;

    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'mTab'", EFTab.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrVisitor = res.getString(R.string.search_type_visitor);
    target.mStrActive = res.getString(R.string.text_active_title);
    target.mTitle = res.getString(R.string.mine_item_collection);
    target.mTipDateUnable = res.getString(R.string.work_invite_unable);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAudienceActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChange = null;
    target.mTab = null;
  }
}
