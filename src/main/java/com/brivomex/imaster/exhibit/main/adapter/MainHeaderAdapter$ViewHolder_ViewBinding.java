/*
 * Fills a header row holder's icon and name fields by looking up their ids in the row view, and
 * sets them back to null on unbind.
 */
package com.brivomex.imaster.exhibit.main.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class MainHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainHeaderAdapter$ViewHolder target;

  @UiThread
  public MainHeaderAdapter$ViewHolder_ViewBinding(MainHeaderAdapter$ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an error rather than leaving the field null when the id is
    // missing or has another type. The quoted text names the field in that error.
    target.iImageView = Utils.findRequiredViewAsType(source, R.id.iv_header_Icon, "field 'iImageView'", AppCompatImageView.class);
    target.iTextView = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'iTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHeaderAdapter$ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iImageView = null;
    target.iTextView = null;
  }
}
