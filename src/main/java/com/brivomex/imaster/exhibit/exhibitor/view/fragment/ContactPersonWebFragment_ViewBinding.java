/*
 * Binds the four views that ContactPersonWebFragment uses from its inflated layout, and nulls them
 * again in unbind. Binding fails at once if any id is missing or has the wrong type.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ContactPersonWebFragment_ViewBinding implements Unbinder {
  private ContactPersonWebFragment target;

  @UiThread
  public ContactPersonWebFragment_ViewBinding(ContactPersonWebFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", AutoRelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'titleName'", AppCompatTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_web_view_state, "field 'mEmptyView'", EFEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPersonWebFragment target = this.target;
    // unbind may run only once; a second call throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; no listeners were attached, so nothing else needs to be
    // detached.
    target.mToolbar = null;
    target.titleName = null;
    target.mWebView = null;
    target.mEmptyView = null;
  }
}
