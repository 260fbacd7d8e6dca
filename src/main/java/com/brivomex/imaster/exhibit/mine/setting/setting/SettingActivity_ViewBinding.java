/*
 * The constructor looks up each view in the inflated source, stores the views SettingActivity
 * reads, and gives fourteen rows a debouncing click listener that calls the same onViewClicked,
 * which tells the rows apart by the clicked view. It also copies string resources into the
 * activity's fields from the source's context at binding time. unbind() nulls the target first,
 * then the activity's view fields, then removes each row's listener and drops the row reference.
 */
package com.brivomex.imaster.exhibit.mine.setting.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds SettingActivity's views, click handlers and string resources; unbind() clears the views and
 * detaches the listeners and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * One reference per clickable row, kept only so unbind can remove its listener; most of these
   * rows have no field on the activity.
   */
  private View viewlayoutSettingInfo;
  private View viewlayoutSettingDemand;
  private View viewlayoutSettingCard;
  private View viewlayoutSecurityAccount;
  private View viewlayoutSettingFeedback;
  private View viewlayoutSettingDelete;
  private View viewlayoutSettingTerms;
  private View viewrlSettingLanguage;
  private View viewlayoutSettingToSelectexhibit;
  private View viewlayoutSettingToSelectcharacter;
  private View viewlayoutSettingUserTerms;
  private View viewlayoutSettingVersion;
  private View viewmineBindAccount;
  private View viewlayoutAccountSecurity;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given type; the quoted text names the field in that error.
    target.ivSettingAvatar = Utils.findRequiredViewAsType(source, R.id.iv_setting_avatar, "field 'ivSettingAvatar'", ImageView.class);
    target.tvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tvSettingName'", TextView.class);
    target.tvSettingDemand = Utils.findRequiredViewAsType(source, R.id.tv_setting_demand, "field 'tvSettingDemand'", TextView.class);
    target.tvSettingCompany = Utils.findRequiredViewAsType(source, R.id.tv_setting_company, "field 'tvSettingCompany'", TextView.class);
    target.tvSettingGrade = Utils.findRequiredViewAsType(source, R.id.tv_setting_grade, "field 'tvSettingGrade'", TextView.class);
    target.tvCaching = Utils.findRequiredViewAsType(source, R.id.tv_caching, "field 'tvCaching'", TextView.class);
    target.tvViesion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvViesion'", TextView.class);
    // Plain View fields, so these two are bound without a type check.
    target.view_setting_line = Utils.findRequiredView(source, R.id.view_setting_line, "field 'view_setting_line'");
    // The id and the field name differ here: view_selectexhibit_line gets the view whose id is
    // layout_setting_to_selectexhibit_view.
    target.view_selectexhibit_line = Utils.findRequiredView(source, R.id.layout_setting_to_selectexhibit_view, "field 'view_selectexhibit_line'");
    target.mTextCurrentLanguage = Utils.findRequiredViewAsType(source, R.id.tv_setting_language_name, "field 'mTextCurrentLanguage'", TextView.class);
    // One local is reused for every clickable row in turn.
    View view;
    // The description names only the method, so this row is found and given a listener but not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_setting_info, "method 'onViewClicked'");
    viewlayoutSettingInfo = view;
    // The debouncing listener ignores further clicks until the main thread runs the reset it
    // posts, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is both a field and a click target: it is found once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.layout_setting_demand, "field 'layout_setting_demand' and method 'onViewClicked'");
    // castView throws when the view is not an AutoRelativeLayout.
    target.layout_setting_demand = Utils.castView(view, R.id.layout_setting_demand, "field 'layout_setting_demand'", AutoRelativeLayout.class);
    viewlayoutSettingDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_card, "method 'onViewClicked'");
    viewlayoutSettingCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both layout_security_account here and layout_account_security below route to the same
    // onViewClicked, so its check of the view decides what each does.
    view = Utils.findRequiredView(source, R.id.layout_security_account, "method 'onViewClicked'");
    viewlayoutSecurityAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_feedback, "method 'onViewClicked'");
    viewlayoutSettingFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_delete, "method 'onViewClicked'");
    viewlayoutSettingDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_terms, "method 'onViewClicked'");
    viewlayoutSettingTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The language row has a listener only; its current-language text is the mTextCurrentLanguage
    // field bound above.
    view = Utils.findRequiredView(source, R.id.rl_setting_language, "method 'onViewClicked'");
    viewrlSettingLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as mLayoutChangeExhibit and also clickable, like the role row that follows.
    view = Utils.findRequiredView(source, R.id.layout_setting_to_selectexhibit, "field 'mLayoutChangeExhibit' and method 'onViewClicked'");
    target.mLayoutChangeExhibit = Utils.castView(view, R.id.layout_setting_to_selectexhibit, "field 'mLayoutChangeExhibit'", AutoRelativeLayout.class);
    viewlayoutSettingToSelectexhibit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_to_selectcharacter, "field 'mLayoutChangeRole' and method 'onViewClicked'");
    target.mLayoutChangeRole = Utils.castView(view, R.id.layout_setting_to_selectcharacter, "field 'mLayoutChangeRole'", AutoRelativeLayout.class);
    viewlayoutSettingToSelectcharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_user_terms, "method 'onViewClicked'");
    viewlayoutSettingUserTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to a plain RelativeLayout, unlike the other rows cast to AutoRelativeLayout; a mismatch
    // in the layout throws here.
    view = Utils.findRequiredView(source, R.id.layout_setting_version, "field 'versionLayout' and method 'onViewClicked'");
    target.versionLayout = Utils.castView(view, R.id.layout_setting_version, "field 'versionLayout'", RelativeLayout.class);
    viewlayoutSettingVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind-account row has a listener only and no field on the activity.
    view = Utils.findRequiredView(source, R.id.mine_bind_account, "method 'onViewClicked'");
    viewmineBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account_security, "method 'onViewClicked'");
    viewlayoutAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Strings come from the source view's context, the one the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once, at binding; a later change of locale does not update these fields
    // unless the activity is bound again.
    target.mDialogContent = res.getString(R.string.dialog_exit_content);
    target.mDialogCancel = res.getString(R.string.dialog_btncancel);
    target.mDialogConfirm = res.getString(R.string.dialog_exit);
    target.mDialogTitle = res.getString(R.string.dialog_tips);
    target.mCancel = res.getString(R.string.invite_label_cancel);
    target.mVersionUpdate = res.getString(R.string.splash_version_update);
    target.mStrNewVersion = res.getString(R.string.splash_new_version_tip);
    target.mTitleName = res.getString(R.string.setting_title_name);
    target.mStrNoneVersion = res.getString(R.string.setting_none_version);
    target.mLanguageChinese = res.getString(R.string.language_setting_chinese_label);
    target.mLanguageEnglish = res.getString(R.string.language_setting_english_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the string fields set in the constructor stay on the activity.
    target.ivSettingAvatar = null;
    target.tvSettingName = null;
    target.tvSettingDemand = null;
    target.tvSettingCompany = null;
    target.tvSettingGrade = null;
    target.tvCaching = null;
    target.tvViesion = null;
    target.mLayoutChangeExhibit = null;
    target.mLayoutChangeRole = null;
    target.view_setting_line = null;
    target.view_selectexhibit_line = null;
    target.layout_setting_demand = null;
    target.mTextCurrentLanguage = null;
    target.versionLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewlayoutSettingInfo.setOnClickListener(null);
    viewlayoutSettingInfo = null;
    viewlayoutSettingDemand.setOnClickListener(null);
    viewlayoutSettingDemand = null;
    viewlayoutSettingCard.setOnClickListener(null);
    viewlayoutSettingCard = null;
    viewlayoutSecurityAccount.setOnClickListener(null);
    viewlayoutSecurityAccount = null;
    viewlayoutSettingFeedback.setOnClickListener(null);
    viewlayoutSettingFeedback = null;
    viewlayoutSettingDelete.setOnClickListener(null);
    viewlayoutSettingDelete = null;
    viewlayoutSettingTerms.setOnClickListener(null);
    viewlayoutSettingTerms = null;
    viewrlSettingLanguage.setOnClickListener(null);
    viewrlSettingLanguage = null;
    viewlayoutSettingToSelectexhibit.setOnClickListener(null);
    viewlayoutSettingToSelectexhibit = null;
    viewlayoutSettingToSelectcharacter.setOnClickListener(null);
    viewlayoutSettingToSelectcharacter = null;
    viewlayoutSettingUserTerms.setOnClickListener(null);
    viewlayoutSettingUserTerms = null;
    viewlayoutSettingVersion.setOnClickListener(null);
    viewlayoutSettingVersion = null;
    viewmineBindAccount.setOnClickListener(null);
    viewmineBindAccount = null;
    viewlayoutAccountSecurity.setOnClickListener(null);
    viewlayoutAccountSecurity = null;
  }
}
