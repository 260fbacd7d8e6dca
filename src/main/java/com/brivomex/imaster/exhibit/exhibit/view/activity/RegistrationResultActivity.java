/*
 * Shows the result of a pre-registration review. onCreate binds the views, reads the "pageId"
 * extra and creates a RegistrationPresenterImpl that calls back into this activity. It then asks
 * that presenter for the registration status and the launch pictures. showRegistrationStatus
 * switches the icon and texts between a pending state and an approved state, and
 * showLaunchPictures fills up to three image slots. Pressing back, from the toolbar or the
 * hardware key, runs handleExit; a MessageEvent with mFrom 9 or any activity result closes the
 * screen.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.registration.RegistrationPresenter;
import com.brivomex.imaster.exhibit.registration.RegistrationView;
import com.brivomex.imaster.exhibit.registration.impl.RegistrationPresenterImpl;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class RegistrationResultActivity extends EFBaseActivity implements RegistrationView {


  @BindView(R.id.iv_registration_one)
  ImageView ivPacOne;
  @BindView(R.id.iv_registration_two)
  ImageView ivPacTwo;
  @BindView(R.id.iv_registration_three)
  ImageView ivPacThree;
  @BindView(R.id.iv_registration_status)
  ImageView ivRegistrationStatus;
  @BindView(R.id.tv_registration_terms)
  TextView tvTerms;
  @BindView(R.id.tv_registration_status)
  TextView tvRegistrationStatus;

  @BindString(R.string.preregistation)
  String mTitleName;

  Boolean isAudience = UserHelper.getInstance().isAudience();
  private Unbinder unbinder;
  /**
   * Ordered image slots, filled one, two, three in initView; showLaunchPictures puts picture i
   * into slot i, so this order sets which picture lands where.
   */
  private ArrayList<ImageView> pacImages = new ArrayList<>();
  private RegistrationPresenter presenter;
  /**
   * Holds the "pageId" extra, or null when the intent has none; handleExit treats null like any
   * value other than "limitIdle".
   */
  private String pageId;
  /**
   * Read once when the instance is created, so a later change to the stored login state is not
   * seen; syncUserInfo uses it to pick which profile to save.
   */
  boolean mLoginState= SharePreferHelper.getLoginState();

  /**
   * Called last in onCreate because the presenter callbacks write to the bound views and to
   * pacImages, which bind and initView must have set up first.
   */
  private void startPresenter() {
    presenter.loadRegistrationStatus();
    presenter.loadLaunchPictures();
  }

  /**
   * TextUtils.equals accepts null, so a missing pageId takes the first branch and enters via
   * LoginFlowHelper instead of finishing.
   */
  private void handleExit() {
    if (!TextUtils.equals(pageId, "limitIdle")) {
      LoginFlowHelper.loadThemeAndEnter(this, "");
    } else {
      syncUserInfo();
      finish();
    }

  }

  /**
   * If the stored profile already has a card number, it only clears the login cache and logs into
   * the live room. Otherwise it first copies three approval fields from the temporary profile into
   * the stored one.
   */
  private void syncUserInfo() {

    UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
    UserInfoNew temUserInfo = UserTemHelper.getInstance().getTemUserInfo();
    if (!TextUtils.isEmpty(userInfo.getCardNumber())) {
      EventBusHelper.clearLoginCache();
      AppConfigHelper.loginLiveRoom(this);
      return;
    }
    //  approve后的状态手动赋值
    userInfo.setPreRegistrationLater(temUserInfo.getPreRegistrationLater());
    userInfo.setCompleteExhibitionRegistration(temUserInfo.getCompleteExhibitionRegistration());
    userInfo.setCardNumber(temUserInfo.getCardNumber());

    // When not logged in, the temporary profile is saved as it is; when logged in, the stored
    // profile with the three copied fields is saved.
    UserOptHelper.getInstance().updateUserInfo(!mLoginState?temUserInfo:userInfo);

    EventBusHelper.clearLoginCache();
    AppConfigHelper.loginLiveRoom(this);
  }


  private void initPresenter() {
    presenter = new RegistrationPresenterImpl(this);
  }

  private void initView() {
    isAudience = UserHelper.getInstance().isAudience();

    Toolbar toolbar = initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.bytedance.applog.p.a_2.onClick(v);
        handleExit();
      }

    });
    pacImages.add(ivPacOne);
    pacImages.add(ivPacTwo);
    pacImages.add(ivPacThree);

    // Registers this activity so that onMessageEvent receives MessageEvents on the main thread.
    EventBusHelper.register(this);
  }


  private void obtainIntentData() {
    Intent intent = getIntent();
    pageId = intent.getStringExtra("pageId");
  }

  /**
   * 显示审核状态
   */
  @Override
  public void showRegistrationStatus(String status) {
    // Any status other than exactly "APPROVE", including null or a different case such as
    // "approve", shows the pending texts and the loading icon.
    if (!TextUtils.equals(status, "APPROVE")) {
      tvRegistrationStatus.setText(getString(R.string.user_status_pending_title)+"...");
      ivRegistrationStatus.setImageResource(R.drawable.icon_registration_result_loding);
      tvTerms.setText(getString(R.string.registation_loding_term));
    } else {
      // Approval is recorded both in shared preferences and in the static
      // AppConfig.registrationStatus, so other screens can read it.
      SharePreferHelper.saveRegistrationResult(true);
      AppConfig.registrationStatus = "APPROVE";
      ivRegistrationStatus.setImageResource(R.drawable.icon_registration_result_success);
      tvRegistrationStatus.setText(getString(R.string.user_status_success_title));
      tvTerms.setText(getString(R.string.user_status_approve_tips));
    }
  }


  @Override
  public void showEmptyStatus(String status) {

  }

  /**
   * Every result closes this screen, whatever the request or result code.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_registration_result);
    // Must run before obtainIntentData and initView, which use the bound fields.
    unbinder = ButterKnife.bind(this);
    obtainIntentData();
    initPresenter();
    initView();

    startPresenter();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // handleExit runs, then the key still goes to super, so the default back handling also takes
    // place.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleExit();
    }
    return super.onKeyDown(keyCode, event);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent messageEvent) {
    // Only events with mFrom equal to 9 close the screen; other values are ignored.
    if (messageEvent.getmFrom() == 9) {
      finish();
    }
  }

  @Override
  public void showLaunchPictures(List<AppLaunchPictureListResponse> launchPictureList) {
    if (launchPictureList != null) {
      // Stops at the shorter of the list and the three slots. With five pictures, three slots are
      // filled; with two, the third slot is left as the layout set it. A failed load shows
      // bg_index_complete_info.
      for (int i = 0; i < launchPictureList.size() && i < pacImages.size(); i++) {
        pacImages.get(i).setVisibility(View.VISIBLE);
        Glide.with(this).load(launchPictureList.get(i).getIcon()).dontAnimate()
                .error(R.drawable.bg_index_complete_info).into(pacImages.get(i));
      }
    }
  }
}
