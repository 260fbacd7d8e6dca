/*
 * Connects AddParticipantsActivity's annotated fields to views found by id under a root view, and
 * routes OK button clicks to its onClick method. unbind clears every field and the listener, and
 * can run only once.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;

public class AddParticipantsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses it to detect a second call.
   */
  private AddParticipantsActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View btnOkView;

  @UiThread
  public AddParticipantsActivity_ViewBinding(final AddParticipantsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view with the id is missing or has the wrong type; the string names the field in
    // that error.
    target.mProductViewPager = Utils.findRequiredViewAsType(source, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
    target.mGroupProduct = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
    target.mRadioMy = Utils.findRequiredViewAsType(source, R.id.rb_index_my, "field 'mRadioMy'", RadioButton.class);
    target.mRadioHistory = Utils.findRequiredViewAsType(source, R.id.rb_index_history, "field 'mRadioHistory'", RadioButton.class);
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
    target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    // A single lookup serves both the btnOk field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding them
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParticipantsActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductViewPager = null;
    target.mGroupProduct = null;
    target.mRadioMy = null;
    target.mRadioHistory = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.mLlLine = null;
    target.btnOk = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // handler.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
