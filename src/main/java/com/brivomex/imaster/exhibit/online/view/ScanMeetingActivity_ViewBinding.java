/*
 * Connects ScanMeetingActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view and throws an exception naming the field when a required view is
 * missing or has the wrong type. It then wires the clicks and copies the color and strings into
 * the activity. unbind reverses this once, clearing the views and listeners.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ScanMeetingActivity_ViewBinding implements Unbinder {
  private ScanMeetingActivity target;

  private View viewTvPhoto;

  private View viewIvScanBack;

  @UiThread
  public ScanMeetingActivity_ViewBinding(final ScanMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.mTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_scan_title_rootF, "field 'mTitleRoot'", AutoRelativeLayout.class);
    // The photo label is both a field and a click target. It and the back icon both route to
    // onBack, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onBack'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    viewTvPhoto = view;
    // A debounced listener ignores clicks that arrive too soon after one has just been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_back, "method 'onBack'");
    viewIvScanBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });

    // The color and strings are resolved once here and stored as plain fields on the activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.scan_bg_color);
    target.mTipQRInvalid = res.getString(R.string.scan_qr_invalid);
    target.mTipScanRepeat = res.getString(R.string.scan_repeat_data);
    target.mStrHandleSuccess = res.getString(R.string.scan_tip_add_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanMeetingActivity target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.mTitleRoot = null;
    target.tvPhoto = null;

    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewIvScanBack.setOnClickListener(null);
    viewIvScanBack = null;
  }
}
