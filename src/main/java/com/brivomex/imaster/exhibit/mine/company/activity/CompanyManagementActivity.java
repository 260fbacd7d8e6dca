/*
 * Builds the company management menu and decides who can see its rows. On create it logs a
 * page-view event, reads from UserHelper whether the user is an audience member and loads their
 * user info, clears and refetches the app config, and then sets up the toolbar and row visibility.
 * The company info, staff and questionnaire rows and their two divider lines are shown only to a
 * non-audience admin. Every row tap goes to onViewClicked, which logs an event for that row and
 * opens the matching screen. The company info and questionnaire rows first ask
 * LanguageMismatchHelper and stop there if it reports a mismatch.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.info.view.CompanyInfoActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.ManageExhibitActivity;
import com.brivomex.imaster.exhibit.utils.LanguageMismatchHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.zhy.autolayout.AutoRelativeLayout;

@SuppressLint("NonConstantResourceId")
public class CompanyManagementActivity extends EFBaseActivity {
    @BindView(R.id.layout_company_info)
    AutoRelativeLayout rl_layout_company_info;

    @BindView(R.id.layout_staff_management)
    AutoRelativeLayout rl_layout_staff_management;

    @BindView(R.id.layout_questionnaire_management)
    AutoRelativeLayout rl_layout_questionnaire_management;

    @BindView(R.id.layout_company_info_line)
    View v_layout_company_info_line;

    @BindView(R.id.layout_staff_management_line)
    View v_layout_staff_management_line;

    @BindString(R.string.company_management)
    String mTitleName;

    /**
     * Boxed Boolean that is auto-unboxed in updateVisibility, so it must be non-null by the time
     * initView runs.
     */
    private Boolean audience;

    private UserInfoNew userInfo;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_management);
        // Binding must come before loadUserInfo and initView, because updateVisibility writes to
        // the bound fields and would hit null views otherwise.
        unbinder = ButterKnife.bind(this);
        AppLogHelper.getInstance().trackEventWithParam("companyManagementPage_view","","");
        loadUserInfo();
        initView();
    }

    private void loadUserInfo() {
        audience = UserHelper.getInstance().isAudience();
        userInfo = UserHelper.getInstance().getUserInfo();

        // The config is cleared and then fetched again every time this activity is created, not
        // only on first launch.
        AppConfigHelper.clearAppConfig();
        AppConfigHelper.fetchAppConfig();
    }

    private void updateVisibility() {
        // The || short-circuits. An audience user gets GONE without getAdmin being called, so
        // userInfo may be null for them. A non-audience user with admin true gets VISIBLE, and one
        // with admin false gets GONE.
        int visibility = (audience || !userInfo.getAdmin()) ? View.GONE : View.VISIBLE;
        rl_layout_company_info.setVisibility(visibility);
        rl_layout_staff_management.setVisibility(visibility);
        rl_layout_questionnaire_management.setVisibility(visibility);
        v_layout_company_info_line.setVisibility(visibility);
        v_layout_staff_management_line.setVisibility(visibility);
    }

    private void initView() {
        // The back arrow in the toolbar just finishes this activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true).setNavigationOnClickListener(view -> finish());
        updateVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound fields and click listeners. A second unbind on the same
        // Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The exhibits row is clickable here but has no field and is not touched by updateVisibility,
     * so it stays visible for every user.
     */
    @OnClick({R.id.layout_company_info, R.id.layout_exhibits_management, R.id.layout_staff_management, R.id.layout_questionnaire_management})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_company_info:
                AppLogHelper.getInstance().trackEventWithParam("companyManagementPage_info","","");
                // The event is logged before this check, so a tap is still recorded even when the
                // mismatch check stops navigation.
                if (LanguageMismatchHelper.isLanguageMismatch(this)) {
                    return;
                }
                startActivity(new Intent(this, CompanyInfoActivity.class));
                break;

            case R.id.layout_exhibits_management:
                AppLogHelper.getInstance().trackEventWithParam("companyManagementPage_products","","");
                startActivity(new Intent(this, ManageExhibitActivity.class));
                break;

            case R.id.layout_staff_management:
                AppLogHelper.getInstance().trackEventWithParam("companyManagementPage_staff","","");
                startActivity(new Intent(this, ReceptionistListActivity.class));
                break;

            case R.id.layout_questionnaire_management:
                AppLogHelper.getInstance().trackEventWithParam("companyManagementPage_survey","","");
                if (LanguageMismatchHelper.isLanguageMismatch(this)) {
                    return;
                }
                // The web page receives the current exhibition id, the stored token and the title
                // string as its launch arguments.
                WebTagActivity.Entry entry = new WebTagActivity.Entry();
                entry.exhibitionId = UserHelper.getInstance().getExhibitionId();
                entry.token = SharePreferHelper.getToken();
                entry.title = getString(R.string.setting_label_my_question);
                WebTagActivity.start(this, entry);
                break;

            // Any other id is ignored, though the annotation only routes the four listed ids here.
            default:
                break;
        }
    }
}
