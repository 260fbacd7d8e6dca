/*
 * Shows a dimmed overlay listing the child tags of one parent tag, lets the user pick some, and
 * returns the picked indexes to the calling activity. start() packs the tag, the position keys and
 * the mode flags into the intent, and onCreate reads them back in obtainIntent. If tag data is
 * present, setupContent restores earlier picks from the LabelSelectorNew singleton and caps the
 * pick count in product-manager mode. It then fades in the background. Each tap rebuilds
 * selectedIndexes; confirm returns them with result -1 (RESULT_OK), and reset or an empty pick
 * returns 0. finish() fades the background out before the activity actually closes.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectEntry;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.labelfilter.adapter.SelectableLabelAdapter;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 标签筛选选择.
 */

public class LabelFilterActivity extends EFBaseActivity {

    /**
     * Parent tag from the "data" extra; its child tags are the items the user can select.
     */
    private LabelListResultBean labelData;
    @BindView(R.id.ll_label_filter_root)
    AutoLinearLayout mActivityRootView;
    @BindView(R.id.dl_label_filter_root)
    AutoLinearLayout mRootView;
    @BindView(R.id.tfl_item_filter_label_level_two)
    TagFlowLayout tagLevelTwo;
    @BindView(R.id.tv_sub_label_title)
    TextView mTextTitle;
    @BindString(R.string.filter_tip_choose_label)
    String mTipChooseLabel;
    /**
     * When true, the number of picks is capped by getRemainingCount; otherwise the layout gets -1.
     */
    private boolean productManager;

    private List<LabelListResultBean> childTags;
    private String title;
    private boolean singleChoice;
    /**
     * Tag ids of the current picks, rebuilt on each tap; only selectedIndexes is put into the
     * result.
     */
    private ArrayList<String> selectedTags;
    private ArrayList<Integer> selectedIndexes;
    private String labelType;
    private LabelSelectEntry selectEntry;
    private ColorDrawable backgroundDrawable;
    /**
     * itemPosition and levelOnePosition build the key used to restore saved picks; specPosition
     * and levelOnePosition build the "spec-levelOne" keys that getRemainingCount reads.
     */
    private int itemPosition;
    private int levelOnePosition;
    private int specPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_filter);
        ButterKnife.bind(this);
        hiddenToolBar();
        obtainIntent();
        // obtainIntent has already called finish() in this case, so no views or listeners are set
        // up.
        if (labelData == null) {
            return;
        }
        setupContent();
    }

    private void setupContent() {

        // Picks saved earlier for this label type; null when none have been stored yet.
        selectEntry = LabelSelectorNew.getInstance().getSelectItems(labelType);
        if (selectEntry!=null){
            LogUtils.log("Select data: "+selectEntry.toString());
        }else{
            LogUtils.log("Select data  是 null: ");
        }

        selectedTags = new ArrayList<>();
        selectedIndexes = new ArrayList<>();

        mTextTitle.setText(title);
        childTags = labelData.getChildTagItem();


        if (productManager){
            tagLevelTwo.setMaxSelectCount(getRemainingCount());
        }else{
            tagLevelTwo.setMaxSelectCount(-1);
        }

        TagAdapter<LabelListResultBean> labelAdapter = new SelectableLabelAdapter(this, childTags);
        tagLevelTwo.setAdapter(labelAdapter);

        if (selectEntry !=null){
        Map<String, Set<Integer>>  levelTwoSelector= selectEntry.getLvTwoSelectors();
        // Key of this tag's saved level-two picks, built from the item and level-one positions.
        String key = LabelSelectEntry.createLevelTwoTag(itemPosition, levelOnePosition);
        if (levelTwoSelector!=null && levelTwoSelector.containsKey(key)){
            Set<Integer>  selected = levelTwoSelector.get(key);
            // In single-choice mode the restored set may be null; when present it is shown and
            // copied into selectedIndexes, so confirming without a new tap keeps it.
            if (singleChoice){
                if (selected != null) {
                    labelAdapter.setSelectedList(selected);
                    selectedIndexes.addAll(selected);
                }
            }else{
                labelAdapter.setSelectedList(selected);
                selectedIndexes.addAll(selected);
            }
        }

        }


        tagLevelTwo.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                // Both lists are rebuilt from the full set the layout reports, so deselecting a
                // tag also removes its index.
                selectedTags.clear();
                selectedIndexes.clear();
                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    selectedIndexes.addAll(selectPosSet);
                }
                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    for (Integer indexKey : selectPosSet) {
                        // Indexes point into childTags, the same list the adapter shows, so they
                        // map one to one onto tag ids.
                        selectedTags.add(childTags.get(indexKey).getTagId());
                    }
                }


            }
        });

        // Dims the window behind the content from alpha 0 to 153 of 255 over 500 ms, which ends at
        // about 60% black.
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        getWindow().setBackgroundDrawable(backgroundDrawable);
        ObjectAnimator animator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 153);
        animator.setDuration(500);
        animator.start();


    }

    // At most 3 selections per spec; those already chosen under the current level-one item are added back.
    private int getRemainingCount() {
        // count is the number of picks already used under this spec. Each of the spec's level-one
        // items adds the size of its saved level-two set, or 1 if it has none.
        int count = 0;
        selectEntry = LabelSelectorNew.getInstance().getSelectItems(labelType);
        if (selectEntry != null) {
            for (Map.Entry<Integer, Set<Integer>> entry : selectEntry.getLvOneSelectors().entrySet()) {
                 // The Integer key is unboxed and compared with specPosition by value.
                 if (entry.getKey() == specPosition) {
                    Set<Integer> firstSet = entry.getValue();
                    for (Integer lvTwoPos : firstSet) {
                        Map<String, Set<Integer>> twoSet = selectEntry.getLvTwoSelectors();
                        LogUtils.log("kkkkkk : " + specPosition + "-" + lvTwoPos);
                        // Level-two selections are stored under "specPosition-levelOnePos" string
                        // keys.
                        if (twoSet.containsKey(specPosition + "-" + lvTwoPos)) {
                            count += twoSet.get(specPosition + "-" + lvTwoPos).size();
                        } else {
                            count += 1;
                        }
                    }
                }
            }
        }
        // Example: one item with 2 saved sub-tags plus one item with none gives count 3, so
        // remaining is 3 - 3 = 0; a negative result is clamped to 0.
        int remaining = 3 - count;
        if (remaining <= 0) {
            remaining = 0;
        }
        LogUtils.log("剩余 : " + remaining + "   mSpecPost " + specPosition + " mLevelOnePos: " + levelOnePosition);
        // remaining can only be 0 when selectEntry was non-null, so this unguarded access is safe
        // from a null entry. When the current item already has saved picks, the user may re-pick
        // that many; in the example above the current item gets 2.
        if (remaining == 0 && selectEntry.getLvTwoSelectors().get(specPosition + "-" + levelOnePosition) != null) {
            remaining = selectEntry.getLvTwoSelectors().get(specPosition + "-" + levelOnePosition).size();
            LogUtils.log("剩余>>>> : " + remaining);
        } else if (selectEntry != null && selectEntry.getLvTwoSelectors() != null && selectEntry.getLvTwoSelectors().get(specPosition + "-" + levelOnePosition) != null) {
            remaining += selectEntry.getLvTwoSelectors().get(specPosition + "-" + levelOnePosition).size();
        }

        return remaining;
    }

    private void obtainIntent() {
        labelData = (LabelListResultBean) getIntent().getSerializableExtra("data");
        singleChoice = getIntent().getBooleanExtra("isSingleChoice", false);
        labelType = getIntent().getStringExtra("labelType");
        productManager = getIntent().getBooleanExtra("INTENT_EXT_PRODUCT_MANAGER",false);

        // These keys must match start() exactly, including the spelling "itemPostion", and
        // "levelTwoPosition" carries the level-one position; each value is -1 when missing.
        itemPosition = getIntent().getIntExtra("itemPostion", -1);
        levelOnePosition = getIntent().getIntExtra("levelTwoPosition", -1);
        specPosition = getIntent().getIntExtra("INTENT_EXT_SPEC_POS",-1);

        if (labelData == null) {
            finish();
            return;
        }
        title = labelData.getTagName();
    }

    @Override
    public void finish() {
        // Fades the background to alpha 0 over 100 ms, so the real close waits for the fade.
        ObjectAnimator animator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
        animator.setDuration(100);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls the superclass finish through the outer class, which skips this override
                // and so avoids looping back into the fade.
                LabelFilterActivity.super.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade still closes the activity, so it cannot stay open.
                LabelFilterActivity.super.finish();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @OnClick({R.id.btn_filter_confirm, R.id.btn_filter_reset})
    public void onChoice(View v) {
        switch (v.getId()) {
            case R.id.btn_filter_confirm:
                // Confirming with nothing selected is treated like reset and returns result 0
                // (RESULT_CANCELED) with the original intent.
                if (CollectionUtils.isNullOrEmpty(selectedIndexes)) {
                    setResult(0, getIntent());
                    finish();
                    return;
                }

                Intent intent = getIntent();
                // The caller gets the launch intent back, with its original extras plus the picked
                // child indexes under "subItem".
                intent.putIntegerArrayListExtra("subItem", selectedIndexes);
                setResult(-1, intent);
                finish();
                break;
            case R.id.btn_filter_reset:
                setResult(0, getIntent());
                finish();
                break;

        }

    }

    /**
     * Rapid repeat taps are ignored. The screen is launched with request code 10 only when the
     * context is an Activity; any other context does nothing.
     */
    public static void start(Context context, LabelListResultBean labelData, String labelType, boolean singleChoice, int itemPosition, int levelOnePosition, boolean productManager, int specPosition) {
        if (ClickUtils.isFastDoubleClick()) return;
        LogUtils.log("9999999999 itemPos : "+itemPosition+"  levelOnePos: "+levelOnePosition+" productManager: "+productManager);
        Intent intent = new Intent(context, LabelFilterActivity.class);
        intent.putExtra("data", labelData);
        intent.putExtra("labelType", labelType);
        intent.putExtra("itemPostion", itemPosition);
        intent.putExtra("levelTwoPosition", levelOnePosition);
        intent.putExtra("isSingleChoice", singleChoice);
        intent.putExtra("INTENT_EXT_PRODUCT_MANAGER",productManager);
        intent.putExtra("INTENT_EXT_SPEC_POS",specPosition);

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        }
    }

}
