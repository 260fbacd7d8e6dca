/*
 * Shows a list of question groups, each as a row of tappable second-level tags, and records the
 * user's picks in a LabelSelectEntry fetched from LabelSelectorNew for the request type. Picks are
 * keyed by group position to a set of tag positions, with a second map from a level-two key to the
 * chosen third-level child positions. Tapping a leaf tag stores the row's selection directly,
 * while tapping a tag with children opens LabelFilterActivity. addSelection and removeSelection
 * apply third-level results, refresh the row and write the entry back under the request type. The
 * getters, validateSelection and buildFilterData all walk this same two-level structure against
 * the current data.
 */
package com.brivomex.imaster.exhibit.labelfilter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.filter.entity.LabelBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectEntry;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.LabelFilterActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.liu.languagelib.LanguageUtils;

import base.recycler.adapter.common.CommonAdapter;
import base.recycler.adapter.common.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelFilterAdapter extends CommonAdapter<LabelBean> {

    private Context context;
    private boolean singleSelect;//单选还是多选
    private LabelSelectEntry selectEntry;
    private String requestType;
    private boolean isEnglish;
    private int titleColor;
    /**
     * Stays -1 until convert binds a "Product Category" row for PRODUCT_PUBLISH; validateSelection
     * uses it for an extra check, and taps pass it on to LabelFilterActivity.
     */
    private int categoryPosition = -1;

    @SuppressLint("UseSparseArrays")
    public LabelFilterAdapter(Context context, List<LabelBean> data, String requestType, boolean singleSelect) {
        super(context, R.layout.main_list_item_filter, data);
        this.context = context;
        this.singleSelect = singleSelect;
        // If nothing is stored for this request type, a fresh empty entry is used instead; it is
        // not written back to LabelSelectorNew until addSelection or removeSelection runs.
        selectEntry = LabelSelectorNew.getInstance().getSelectItems(requestType);
        LogUtils.log("aaaaaaaaaaaaaaa " + "selectItems : " + selectEntry + " requestType:" + requestType);
        if (selectEntry == null) {
            selectEntry = new LabelSelectEntry();
        }
        this.requestType = requestType;
        isEnglish = LanguageUtils.isEnglish(context);
        titleColor = ThemeUtils.getThemeColor();
    }

    /**
     * 获取选中的数据
     */
    public String getSelectedIds() {
        // Builds a comma-joined id string; a picked tag contributes its own id unless it has
        // third-level picks, in which case the chosen children's ids replace it.
        List<LabelBean> labels = getData();
        if (labels == null || labels.isEmpty()) {
            return "";
        }
        Map<Integer, Set<Integer>> lvOne = selectEntry.getLvOneSelectors();
        if (lvOne == null || lvOne.size() == 0) {
            return "";
        }
        Set<Map.Entry<Integer, Set<Integer>>> entries = lvOne.entrySet();
        StringBuilder tagIds = new StringBuilder();
        for (Map.Entry<Integer, Set<Integer>> entry : entries) {
            Set<Integer> levelTwoData = entry.getValue();
            // Skips stored group positions that no longer exist in the data, e.g. key 5 when only
            // 3 groups are loaded.
            if (labels.size() <= entry.getKey()) {
                continue;
            }
            LabelBean labelBean = labels.get(entry.getKey());
            for (Integer integer : levelTwoData) {
                LabelListResultBean labelListResultBean = labelBean.getQusActorTagRes().get(integer);
                String selectedTag = LabelSelectEntry.createLevelTwoTag(entry.getKey(), integer);
                // Example: group 0 picks tags {1, 2} and only tag 2 has a level-two entry {0}; the
                // result is tag 1's id, then child 0 of tag 2's id.
                if (!selectEntry.getLvTwoSelectors().containsKey(selectedTag)) {
                    tagIds.append(labelListResultBean.getTagId());
                    tagIds.append(',');
                } else {
                    List<LabelListResultBean> childBeans = labelListResultBean.getChildTagItem();
                    Set<Integer> lvThreeData = selectEntry.getLvTwoSelectors().get(selectedTag);
                    // A level-two key with no child list or no child set falls back to the tag's
                    // own id.
                    if (childBeans == null || lvThreeData == null) {//添加问题的ID
                        tagIds.append(labelListResultBean.getTagId());
                        tagIds.append(',');
                    } else {//添加答案的ID
                        for (Integer level3Data : lvThreeData) {
                            LabelListResultBean child = childBeans.get(level3Data);
                            tagIds.append(child.getTagId());
                            tagIds.append(",");
                        }
                    }
                }
            }
        }
        LogUtils.log("选中的数据:" + tagIds.toString());
        // The loop leaves a trailing comma after every id, which is removed here.
        return trimTrailingComma(tagIds);
    }

    /**
     * 获取选中的数据
     */
    public String getSelectedNames() {
        // Same walk as getSelectedIds, but collects alias names taken from the answer and
        // sub-answer lists.
        List<LabelBean> labels = getData();
        if (labels == null || labels.isEmpty()) {
            return "";
        }
        Map<Integer, Set<Integer>> lvOne = selectEntry.getLvOneSelectors();
        if (lvOne == null || lvOne.size() == 0) {
            return "";
        }
        Set<Map.Entry<Integer, Set<Integer>>> entries = lvOne.entrySet();
        StringBuilder tagNames = new StringBuilder();
        for (Map.Entry<Integer, Set<Integer>> entry : entries) {

            Set<Integer> levelTwoData = entry.getValue();
            if (labels.size() <= entry.getKey()) {
                continue;
            }
            LabelBean labelBean = labels.get(entry.getKey());
            for (Integer integer : levelTwoData) {
                LabelListResultBean labelListResultBean = labelBean.getAnswerList().get(integer);
                String selectedTag = LabelSelectEntry.createLevelTwoTag(entry.getKey(), integer);
                if (!selectEntry.getLvTwoSelectors().containsKey(selectedTag)) {
                    tagNames.append(labelListResultBean.getAliasName());
                    tagNames.append(',');
                } else {
                    List<LabelListResultBean> childBeans = labelListResultBean.getSubAnswerList();
                    Set<Integer> lvThreeData = selectEntry.getLvTwoSelectors().get(selectedTag);
                    if (childBeans == null || lvThreeData == null) {//添加问题的名称
                        tagNames.append(labelListResultBean.getAliasName());
                        tagNames.append(',');
                    } else {//添加答案的名称
                        for (Integer level3Data : lvThreeData) {
                            LabelListResultBean child = childBeans.get(level3Data);
                            tagNames.append(child.getAliasName());
                            tagNames.append(",");
                        }
                    }
                }
            }
        }
        LogUtils.log("选中的数据:" + tagNames.toString());
        return trimTrailingComma(tagNames);
    }

    /**
     * 清除由标签页选中的状态
     */
    public void clearSelection() {
        // Empties the entry in place and redraws every row so no tag shows as checked;
        // LabelSelectorNew is not updated here.
        selectEntry.removeAllData();
        notifyDataSetChanged();
    }

    /**
     * 校验选择的数据是否合法
     *
     * @return 合法返回空字符串, 否则返回错误提示语
     */

    public String validateSelection() {
        // Returns an empty string when the data is empty or the picks pass; otherwise it returns a
        // formatted hint naming the first failing group.
        List<LabelBean> filterExhibitions = getData();
        if (filterExhibitions == null || filterExhibitions.isEmpty()) {
            return "";
        }
        Map<Integer, Set<Integer>> lvOneData = selectEntry.getLvOneSelectors();
        // With no picks at all, the hint names the first group.
        if (lvOneData == null || lvOneData.size() == 0) {
            return String.format(App.getInstance().getString(R.string.filter_tip), filterExhibitions.get(0).getAliasName());
        }
        // Every group index from 0 to size-1 must have an entry; the first one missing is named in
        // the hint.
        for (int groupIndex = 0; groupIndex < getData().size(); groupIndex++) {
            if (!lvOneData.containsKey(groupIndex)) {
                return String.format(App.getInstance().getString(R.string.filter_tip), filterExhibitions.get(groupIndex).getAliasName());
            }
        }

        for (Map.Entry<Integer, Set<Integer>> entry : lvOneData.entrySet()) {
            new FilterExhibitorData();
            Set<Integer> levelTwoData = entry.getValue();
            if (filterExhibitions.size() <= entry.getKey()) {
                continue;
            }
            LabelBean labelBean = filterExhibitions.get(entry.getKey());
            // Only the category group gets a count check: a tag with a level-two entry counts as
            // its number of child picks, and any other tag counts as 1.
            if (entry.getKey() == categoryPosition) {
                int validateSelectCount = 0;
                for (Integer integer : levelTwoData) {
                    Map<String, Set<Integer>> lvTwoSelectors = selectEntry.getLvTwoSelectors();
                    // The level-two key is built here as position-dash-index instead of through
                    // createLevelTwoTag.
                    if (lvTwoSelectors.containsKey(categoryPosition + "-" + integer)) {
                        validateSelectCount += lvTwoSelectors.get(categoryPosition + "-" + integer).size();
                    } else {
                        validateSelectCount++;
                    }
                }
                // Example: category tags {4} with level-two entry "2-4" mapped to an empty set
                // count 0, so the hint gets the spec-limit suffix added.
                if (validateSelectCount < 1) {
                    return String.format(App.getInstance().getString(R.string.filter_tip), labelBean.getAliasName()) + App.getInstance().getString(R.string.filter_tip_spec_limit);
                }
            }
        }
        return "";
    }


    /**
     * 构建筛选数据
     */
    public ArrayList<FilterExhibitorData> buildFilterData() {
        // Produces one FilterExhibitorData per selected group that still exists, holding the
        // group's question id and parallel lists of tag ids and tag names.
        List<LabelBean> exhibitionData = getData();
        ArrayList<FilterExhibitorData> exhibitorDataList = new ArrayList<>();
        if (exhibitionData == null || exhibitionData.isEmpty()) {
            return exhibitorDataList;
        }
        Map<Integer, Set<Integer>> lvOneData = selectEntry.getLvOneSelectors();
        LogUtils.log("筛选: " + lvOneData.toString());
        if (lvOneData == null || lvOneData.size() == 0) {
            return exhibitorDataList;
        }
        for (Map.Entry<Integer, Set<Integer>> entry : lvOneData.entrySet()) {
            FilterExhibitorData filterExhibitionData = new FilterExhibitorData();
            Set<Integer> levelTwoData = entry.getValue();
            if (exhibitionData.size() <= entry.getKey()) {
                continue;
            }
            LabelBean labelBean = exhibitionData.get(entry.getKey());

            List<String> answerIds = new ArrayList<>();
            List<String> answerNames = new ArrayList<>();
            List<LabelListResultBean> exhibitorTags = labelBean.getQusActorTagRes();
            for (Integer integer : levelTwoData) {
                LabelListResultBean labelListResultBean = exhibitorTags.get(integer);
                String selectedTag = LabelSelectEntry.createLevelTwoTag(entry.getKey(), integer);
                // As in getSelectedIds, a tag stands for itself unless it has third-level picks,
                // in which case each chosen child is added in its place.
                if (!selectEntry.getLvTwoSelectors().containsKey(selectedTag)) {
                    answerIds.add(labelListResultBean.getTagId());
                    answerNames.add(labelListResultBean.getTagName());
                    LogUtils.log("sssssssss 222222");
                } else {
                    List<LabelListResultBean> childBeans = labelListResultBean.getChildTagItem();
                    Set<Integer> lvThreeData = selectEntry.getLvTwoSelectors().get(selectedTag);
                    if (childBeans == null || lvThreeData == null) {//添加问题的ID
                        answerIds.add(labelListResultBean.getTagId());
                        answerNames.add(labelListResultBean.getTagName());
                        LogUtils.log("sssssssss 111111");
                    } else {//添加答案的ID
                        for (Integer level3Data : lvThreeData) {
                            LabelListResultBean child = childBeans.get(level3Data);
                            answerIds.add(child.getTagId());
                            answerNames.add(child.getTagName());
                            LogUtils.log("sssssssss 00000");
                        }
                    }
                }
            }
            filterExhibitionData.questionId = labelBean.getQusId();
            filterExhibitionData.answerIds = answerIds;
            // answerIds and answerNames are filled in the same order, so index i of each refers to
            // the same tag.
            filterExhibitionData.tagNames = answerNames;
            LogUtils.log("ddddddddd tagName :" + answerNames);
            exhibitorDataList.add(filterExhibitionData);
        }
        return exhibitorDataList;
    }

    public LabelSelectEntry getSelectEntry() {
        return selectEntry;
    }


    @Override
    protected void convert(CommonViewHolder holder, LabelBean data, final int position) {
        final TagFlowLayout categoryIcon = (TagFlowLayout) holder.getView(R.id.tfl_item_filter_label_level_one);
        holder.setText(R.id.tv_item_filter_name, data.getQusName());
        View titleIcon = holder.getView(R.id.tv_item_title_icon);
        // In English the title icon is hidden; otherwise it is tinted with the theme color read in
        // the constructor.
        if (isEnglish) {
            titleIcon.setVisibility(View.GONE);
        } else {
            titleIcon.setBackgroundColor(titleColor);
            titleIcon.setVisibility(View.VISIBLE);
        }
        LogUtils.log("aaaaaaaaaaaaaaa " + "mFilterType " + requestType + " first Label : " + data.getQusName());
        // For PRODUCT_PUBLISH, a category row remembers its position and allows 3 picks, status
        // and minimum-order rows allow 1, and all others are unlimited (-1). Without a request
        // type or row name, singleSelect decides between 1 and unlimited.
        if (!TextUtils.isEmpty(requestType) && !TextUtils.isEmpty(data.getQusName())) {
            if (requestType.equals("PRODUCT_PUBLISH") && (data.getQusName().equals("产品类别") || data.getQusName().equals("Product Category"))) {
                categoryPosition = position;
                categoryIcon.setMaxSelectCount(3);
            } else if (requestType.equals("PRODUCT_PUBLISH") && (data.getQusName().equals("展品状态") || data.getQusName().equals("待定"))) {
                categoryIcon.setMaxSelectCount(1);
            } else if (requestType.equals("PRODUCT_PUBLISH") && (data.getQusName().equals("最小订货量") || data.getQusName().equals("待定"))) {
                categoryIcon.setMaxSelectCount(1);
            } else if (requestType.equals("PRODUCT_PUBLISH") && (data.getQusName().equals("产品材质") || data.getQusName().equals("待定"))) {
                categoryIcon.setMaxSelectCount(-1);
            } else if (requestType.equals("PRODUCT_PUBLISH") && (data.getQusName().equals("热门元素") || data.getQusName().equals("待定"))) {
                categoryIcon.setMaxSelectCount(-1);
            } else {
                categoryIcon.setMaxSelectCount(-1);
            }
        } else {
            categoryIcon.setMaxSelectCount(singleSelect ? 1 : -1);
        }

        List<LabelListResultBean> lvTwoData = data.getQusActorTagRes();
        // A new tag adapter is made on every bind, so the selection has to be restored from the
        // entry below.
        final PlainLabelAdapter labelAdapter = new PlainLabelAdapter(context, lvTwoData);
        categoryIcon.setAdapter(labelAdapter);


        // Restores the checked tags for this row from the stored group-position map.
        if (selectEntry != null && selectEntry.getLvOneSelectors() != null &&
                selectEntry.getLvOneSelectors().containsKey(position)) {

            Set<Integer> selectStatus = selectEntry.getLvOneSelectors().get(position);

            // In single-select mode a null set is skipped; in multi-select mode it is passed
            // through as is.
            if (singleSelect) {
                if (selectStatus != null) {
                    labelAdapter.setSelectedList(selectStatus);
                }
            } else {
                labelAdapter.setSelectedList(selectStatus);
            }
        }
        bindTagClick(data, position, categoryIcon, labelAdapter);
    }

    private void bindTagClick(final LabelBean labelBean, final int categoryPos,
                              final TagFlowLayout categoryIcon, final PlainLabelAdapter labelAdapter) {
        // Each bind replaces the listener, so the captured row position and adapter always match
        // the current row.
        categoryIcon.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtils.log("111111111111111");
                if (parent instanceof TagFlowLayout) {
                    // selectedList is the layout's set after it has applied this tap.
                    Set<Integer> selectedList = ((TagFlowLayout) parent).getSelectedList();
                    LogUtils.log("222222222222222222 " + "selectedList :" + selectedList);
                    final LabelListResultBean bean = labelBean.getQusActorTagRes().get(position);
                    // For a tag with children, the tap does not change the entry: the row is reset
                    // to the stored selection and LabelFilterActivity opens with the group and tag
                    // positions, the product-publish flag and the category position.
                    if (!CollectionUtils.isEmpty(bean.getChildTagItem())) {
                        LogUtils.log("333333333333333333 " + "mFilterType " + requestType + " first Label : " + labelBean.getQusName());
                        labelAdapter.setSelectedList(selectEntry.getLvOneSelectors().get(categoryPos));
                        LabelFilterActivity.start(mContext, bean, requestType, singleSelect, categoryPos, position, TextUtils.isEmpty(requestType) ? false : requestType.equals("PRODUCT_PUBLISH"), categoryPosition);
                    } else {
                        // For a leaf tag, the layout's whole current set is stored for the group,
                        // replacing the group's previous picks as seen by the layout.
                        selectEntry.addLvOneData(categoryPos, selectedList);
                        labelAdapter.setSelectedList(selectedList);
                        LogUtils.log("44444444444444444444" + selectedList.toString());
                        LogUtils.log("44444444444444444444==");
                    }
                }
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    /**
     * 去除最后一位逗号
     */
    private String trimTrailingComma(StringBuilder str) {
        // Drops the last character, e.g. "12,34," becomes "12,34"; an empty builder gives "".
        return TextUtils.isEmpty(str) ? "" : str.substring(0, str.length() - 1);
    }

    /**
     * 选中某个项
     */
    public void addSelection(int itemPosition, int levelTwoPos, List<Integer> levelThreePos) {
        LogUtils.log("ccccc " + "itemPosition :" + itemPosition + " levelTwoPos: " + levelTwoPos + " levelThreePos: " + levelThreePos + " data " + getData().get(itemPosition));
        // An empty or null child list is ignored, so nothing is recorded for the tag.
        if (CollectionUtils.isEmpty(levelThreePos)) {
            return;
        }
        // Single-select replaces the group's picks with just this tag; multi-select adds it to the
        // existing set.
        if (singleSelect) {
            selectEntry.resetLvOneData(itemPosition, levelTwoPos);
        } else {
            selectEntry.addLvOneData(itemPosition, new int[]{levelTwoPos});
        }

        // The child positions are copied into a new set before they are stored under the level-two
        // key.
        Set<Integer> levelThreeData = new HashSet<>(levelThreePos);
        //为第二级添加第三级数据
        selectEntry.addLvTwoData(LabelSelectEntry.createLevelTwoTag(itemPosition, levelTwoPos), levelThreeData);
        // Only the affected row is redrawn; the entry is then stored under the request type so
        // later lookups see it.
        notifyItemChanged(itemPosition);
        LabelSelectorNew.getInstance().putSelectItems(requestType, selectEntry);
    }

    /**
     * 移除某层级数据
     */
    public void removeSelection(int lvOneIndex, int lvTwoIndex) {
        //移除第一层级
        selectEntry.removeLvOneSingleLabel(lvOneIndex, lvTwoIndex);
        //移除第二层级
        selectEntry.removeLvTwoData(lvOneIndex, lvTwoIndex);
        // Redraws the row and stores the reduced entry under the request type, as addSelection
        // does.
        notifyItemChanged(lvOneIndex);
        LabelSelectorNew.getInstance().putSelectItems(requestType, selectEntry);
    }
}
