/*
 * Lets the user pick meeting participants from two fragment pages, a customer page and an
 * enterprise page, shown in a view pager and switched by a two-button radio group. The selected
 * button's text color and the underline below it follow the chosen tab. The original list, a size
 * cap and a "change" flag are read from the launching intent before the views are set up. Pressing
 * OK merges both fragments' selections, checks them against the cap and returns them as the
 * activity result. View fields are bound through ButterKnife in onCreate and released in
 * onDestroy.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.model.MeetingArrayListEntity;
import com.brivomex.imaster.exhibit.common.adapter.ExhibitPagerAdapter;
import com.brivomex.imaster.exhibit.online.fragment.CustomerFragment;
import com.brivomex.imaster.exhibit.online.fragment.EnterpriseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @PackageName: com.brivomex.imaster.exhibit.online.view
 * @ClassName: AddParticipantsActivity
 * @Description: 添加参会人员
 */
public class AddParticipantsActivity extends EFBaseActivity {

    public int currentTab = -1;

    @BindView(R.id.vp_index_product)
    NoScrollViewPager mProductViewPager;

    @BindView(R.id.rg_index_product_root)
    RadioGroup mGroupProduct;

    @BindView(R.id.rb_index_my)
    RadioButton mRadioMy;

    @BindView(R.id.rb_index_history)
    RadioButton mRadioHistory;

    @BindView(R.id.line_0)
    View mLineLeft;

    @BindView(R.id.line_1)
    View mLineRight;

    @BindView(R.id.ll_line)
    LinearLayout mLlLine;

    @BindView(R.id.btn_ok)
    Button btnOk;
    private List<MeetingArrayListEntity> participants;
    private Unbinder unbinder;
    /**
     * Upper bound from the intent; -1 means no cap and skips the check in onClick.
     */
    private int maxCount;
    /**
     * Holds the "change" extra, or null when the launching intent did not set it.
     */
    String changeFlag;

    private CustomerFragment customerFragment;
    private EnterpriseFragment enterpriseFragment;

    private List<Fragment> fragments;
    //指定颜色
    private int selectedColor;
    /**
     * Text color for the unselected radio button; selectedColor is taken from the theme in
     * initViews.
     */
    private int unselectedColor = Color.parseColor("#6E7580");

    private ExhibitPagerAdapter pagerAdapter;
    // 初始化需要显示的 Tab
    private int initialTab;

    /**
     * Cleared and refilled on every OK press, then put into the result intent.
     */
    List<MeetingArrayListEntity> selectedParticipants = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_participants);
        // Binding must come first, because initViews uses the bound fields.
        unbinder = ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
        // Unchecked cast of the serializable extra; null if the extra is absent. Here it is only
        // logged.
        participants = (List<MeetingArrayListEntity>) getIntent().getSerializableExtra(CreateMeetingActivity.LIST_DATA_KEY);
        // Defaults to -1 when the extra is missing, which turns off the cap check.
        maxCount = getIntent().getIntExtra(CreateMeetingActivity.LIST_SIZE_KEY, -1);
        changeFlag = getIntent().getStringExtra("change");
        LogUtils.log("----->" + JsonUtils.toJson(participants));
    }

    private void initViews() {
        setupToolbar(getString(R.string.meeting_participants));
        selectedColor = ThemeUtils.getThemeColor();
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());
        // The adapter has to be attached before setCurrentItem is called below.
        initViewPager();

        mLlLine.setVisibility(View.VISIBLE);
        mRadioMy.setVisibility(View.VISIBLE);
        mRadioHistory.setVisibility(View.VISIBLE);
        currentTab = initialTab;
        mProductViewPager.setCurrentItem(currentTab);
        ((RadioButton) mGroupProduct.getChildAt(currentTab)).setChecked(true);
        switchTab(initialTab);

        // Any checked id other than rb_index_my selects page 1.
        mGroupProduct.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_index_my) {
                switchTab(0);
                mProductViewPager.setCurrentItem(0);
            } else {
                switchTab(1);
                mProductViewPager.setCurrentItem(1);
            }
        });
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // After the activity is recreated, the FragmentManager can already hold restored
        // instances. Reusing them means onClick reads selections from the fragments actually on
        // screen, not from fresh copies.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragment) {
                customerFragment = (CustomerFragment) f;
            } else if (f instanceof EnterpriseFragment) {
                enterpriseFragment = (EnterpriseFragment) f;
            }
        }
        if (customerFragment == null) {
            customerFragment = new CustomerFragment();
        }
        if (enterpriseFragment == null) {
            enterpriseFragment = new EnterpriseFragment();
        }
        fragments.add(customerFragment);
        fragments.add(enterpriseFragment);

        pagerAdapter = new ExhibitPagerAdapter(getSupportFragmentManager(), fragments);
        // With two pages the limit is 1, so both fragments stay alive and keep their selections
        // while off screen.
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Index 0 highlights mRadioMy and shows the left underline; any other index highlights
     * mRadioHistory and shows the right underline.
     */
    private void switchTab(int index) {
        if (index == 0) {
            applyUnselectedColor(mRadioHistory);
            applySelectedColor(mRadioMy);
            currentTab = 1;
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
        } else {
            applyUnselectedColor(mRadioMy);
            applySelectedColor(mRadioHistory);
            currentTab = 0;
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null view is ignored, so the color call cannot throw.
     */
    private void applySelectedColor(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(selectedColor);
    }

    private void setupToolbar(String title) {
        // The back arrow finishes without calling setResult, so the caller receives no participant
        // list.
        initToolbar(com.hyphenate.easeui.R.drawable.back,
                title, true)
                .setNavigationOnClickListener(v -> finish());
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Clearing first keeps repeated presses, such as a retry after the cap toast, from
                // adding the same entries twice.
                selectedParticipants.clear();
                Intent i = new Intent();
                if (changeFlag != null) {
                    selectedParticipants.addAll(customerFragment.getSelectedParticipants());
                    selectedParticipants.addAll(enterpriseFragment.getSelectedParticipants());
                } else {
                    selectedParticipants.addAll(customerFragment.getSelectedParticipants());
                    selectedParticipants.addAll(enterpriseFragment.getSelectedParticipants());
                }
                // The +1 leaves room for one more person. With maxCount 5, four selections give 5
                // > 5, which is false, so they are accepted; five selections give 6 > 5 and are
                // rejected. At most maxCount - 1 entries are returned.
                if (maxCount != -1 && (selectedParticipants.size() + 1) > maxCount) {
                    showToast(getString(R.string.meeting_num_tips) + " " + maxCount + " " + getString(R.string.meeting_people_top));
                    return;
                }
                LogUtils.log("--------->>>>>客户池 + 企业：" + selectedParticipants.size());
                // The list is cast to Serializable and returned under the key "1001" with
                // RESULT_OK.
                i.putExtra("1001", (Serializable) selectedParticipants);
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    private void applyUnselectedColor(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(unselectedColor);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and the OK button listener set up in onCreate.
        unbinder.unbind();
    }
}
