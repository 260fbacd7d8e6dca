/*
 * Wires SplashActivity's views, its reload click and its strings from a root view, and undoes the
 * view part on unbind. The constructor fills the fields; unbind nulls the view fields and the
 * listener. A second unbind throws because the target is cleared on the first one.
 */
package com.brivomex.imaster.exhibit.splash.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.AdView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View reloadView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type.
   */
  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.iv_splash_content, "field 'mImageContent'", ImageView.class);
    target.mBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_splash_bottom_content, "field 'mBottomContent'", AutoRelativeLayout.class);
    target.mViewRoot = Utils.findRequiredViewAsType(source, R.id.view, "field 'mViewRoot'", AutoFrameLayout.class);
    target.mImageAd = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'mImageAd'", AdView.class);
    // The reload button is looked up once and used both for the field and for the click; the
    // debouncing listener drops rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.btn_splash_reload, "field 'mBtnReload' and method 'onClickReload'");
    target.mBtnReload = Utils.castView(view, R.id.btn_splash_reload, "field 'mBtnReload'", Button.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReload(clicked);
      }
    });

    // Strings come from the root view's context resources; unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipNetError = res.getString(com.lzy.imagepicker.R.string.base_toast_network_error);
    target.mStrNewVersion = res.getString(R.string.splash_new_version_tip);
    target.mVersionUpdate = res.getString(R.string.splash_version_update);
    target.mLoadError = res.getString(com.lzy.imagepicker.R.string.base_toast_network_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The cleared target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContent = null;
    target.mBottomContent = null;
    target.mViewRoot = null;
    target.mImageAd = null;
    target.mBtnReload = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
