/*
 * Binds RegisteredActivity's views and strings and wires two click targets. The constructor fills
 * the two language labels, the back-to-login link, the tab layout and the pager, and reads six
 * strings from the source view's resources. The back link calls onViewClicked(View) and the
 * language area calls the no-argument onViewClicked(). unbind() clears all of this and may run
 * only once.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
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

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  /**
   * Held only so unbind() can detach its listener; the language container has no field in the
   * activity.
   */
  private View viewLanguageType;

  private View viewGoBackLogin;

  /**
   * Each required lookup throws IllegalStateException naming the quoted field if the id is absent
   * or the type does not match.
   */
  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.mLanguageTypeEnglish = Utils.findRequiredViewAsType(source, R.id.tv_language_type_english, "field 'mLanguageTypeEnglish'", TextView.class);
    target.mLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_login_language_type, "field 'mLanguageType'", TextView.class);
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
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.autoFrameLayout, "field 'viewPager'", AutoHeightViewPager.class);
    // The language area is bound for its click only, so its description names just the method and
    // no field is set.
    view = Utils.findRequiredView(source, R.id.layout_language_type, "method 'onViewClicked'");
    viewLanguageType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload, which does the language toggle, not the back-link
        // handler.
        target.onViewClicked();
      }
    });
    // Strings are fixed in the language active when this binding is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDialogLoading = res.getString(R.string.dialog_loding);
    target.mLanguageCN = res.getString(R.string.text_login_language_type);
    target.mLanguageCnEnglish = res.getString(R.string.text_login_language_type_cn_english);
    target.mLanguageEN = res.getString(R.string.text_login_language_type_english);
    target.mLanguageEnEnglish = res.getString(R.string.text_login_language_type_en_english);
    target.mHandleFail = res.getString(com.lzy.imagepicker.R.string.base_handle_failed);
  }

  /**
   * Clears the fields and both listeners so neither side keeps the other alive. A second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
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
