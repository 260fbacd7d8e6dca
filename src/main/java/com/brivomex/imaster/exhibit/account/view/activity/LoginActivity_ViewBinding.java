/*
 * Wires a LoginActivity to its inflated layout. The constructor looks up each required view under
 * the source view and stores it in the activity's fields. It attaches debounced click listeners
 * that forward to the activity's onViewClicked overloads, then copies localized strings from
 * resources. unbind() reverses this by nulling the view fields and detaching both listeners. It
 * works only once per binding: a second call finds target already null and throws.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Keeps the back button so unbind() can still remove its listener after the activity's
   * mGoBackLogin field has been nulled.
   */
  private View viewGoBackLogin;

  /**
   * The language switcher is bound only for its click and has no activity field, so this is the
   * only reference unbind() has to it.
   */
  private View viewLanguageType;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLanguageTypeEnglish = Utils.findRequiredViewAsType(source, R.id.tv_language_type_english, "field 'mLanguageTypeEnglish'", TextView.class);
    target.mLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_login_language_type, "field 'mLanguageType'", TextView.class);
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method so the error says which binding needed it.
    view = Utils.findRequiredView(source, R.id.go_back_login, "field 'mGoBackLogin' and method 'onViewClicked'");
    target.mGoBackLogin = Utils.castView(view, R.id.go_back_login, "field 'mGoBackLogin'", TextView.class);
    viewGoBackLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtab_content, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.autoFrameLayout, "field 'viewPager'", com.brivomex.imaster.exhibit.widget.AutoHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_language_type, "method 'onViewClicked'");
    viewLanguageType = view;
    // Unlike the back button, whose listener passes the clicked view, this listener calls the
    // no-argument onViewClicked overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    Resources res = source.getContext().getResources();
    target.mDialogLoading = res.getString(R.string.dialog_loding);
    target.mLanguageCN = res.getString(R.string.text_login_language_type);
    target.mLanguageCnEnglish = res.getString(R.string.text_login_language_type_cn_english);
    target.mLanguageEN = res.getString(R.string.text_login_language_type_english);
    target.mLanguageEnEnglish = res.getString(R.string.text_login_language_type_en_english);
    // This string is read from the image picker library's R class, not the app's own resources.
    target.mHandleFail = res.getString(com.lzy.imagepicker.R.string.base_handle_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields means a second unbind() call stops here with an exception
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageTypeEnglish = null;
    target.mLanguageType = null;
    target.mGoBackLogin = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewGoBackLogin.setOnClickListener(null);
    viewGoBackLogin = null;
    viewLanguageType.setOnClickListener(null);
    viewLanguageType = null;
  }
}
