/*
 * Shows a list of filter labels, lets the user pick some and returns the picks to the calling
 * screen as activity-result extras. onCreate reads the user role and the intent's pageId, and
 * obtainIntent maps them to a pageType (sent to the presenter) and a selectorKey (the key under
 * which picks are stored in LabelSelectorNew). initData asks the presenter for labels, and
 * showLabels builds a LabelFilterAdapter from the response. Confirm runs handleResultData, which
 * branches on role and pageId to choose the extras placed on the starting intent before finish.
 * Load failures and unsuccessful responses go to retryLoad.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.widget.EFTipsView;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.filter.entity.LabelBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.labelfilter.FilterLabelPresenter;
import com.brivomex.imaster.exhibit.labelfilter.FilterLabelView;
import com.brivomex.imaster.exhibit.labelfilter.adapter.LabelFilterAdapter;
import com.brivomex.imaster.exhibit.labelfilter.presenter.FilterLabelPresenterImpl;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.FilterLabelResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.CustomerServiceView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FilterLabelView so that the presenter created in initData can call back showLabels or
 * showError.
 */
public class FilterV2Activity extends EFBaseActivity implements FilterLabelView {
    /**
     * 是不是观众端的界面。true->观众端。 false->展商端。
     */
    private Boolean isAudience;
    /**
     * 筛选界面类型的id
     */
    private int pageId;
    /**
     * 用于获取筛选标签数据的类型。
     */
    private String pageType;
    /**
     * 返回时携带的数据模型对象。
     */
    private DemandModel demandModel = new DemandModel();
    /**
     * 用于保存筛选数据的key。
     */
    private String selectorKey;
    /**
     * 标签数据的适配器。
     */
    private LabelFilterAdapter labelAdapter;
    /**
     * 筛选标签数据集合。
     */
    private List<LabelBean> labelList;
    /**
     * 顶部提示信息。
     */
    @BindView(R.id.tips_filter_header)
    EFTipsView mTipsView;
    /**
     * 筛选选项数据的RecyclerView。
     */
    @BindView(R.id.rv_filter_label)
    RecyclerView mRecyclerView;

    /**
     * Hidden when the response has no labels and shown once an adapter is built in showLabels.
     */
    @BindView(R.id.rv_btn)
    AutoRelativeLayout mRelativeOptBar;
    /**
     * 筛选数据presenter。
     */
    private FilterLabelPresenter filterPresenter;
    @BindView(com.lzy.imagepicker.R.id.view_customer_service)
    CustomerServiceView mServiceView;
    /**
     * 界面标题。
     */
    @BindString(R.string.filter_title)
    String mTitleName;
    /**
     * 没有选择标签的提示。
     */
    @BindString(R.string.filter_tip_choose_label)
    String mTipChooseLabel;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * exhibitorId and scope are read from the intent only for audience pageId 15; otherwise scope
     * stays 0 and exhibitorId stays null. Both loadLabels calls pass them as they are.
     */
    private String exhibitorId;
    public int scope = 0;

    /**
     * Must run after obtainIntent and ButterKnife.bind, since it reads pageId, pageType and the
     * bound mTipsView.
     */
    private void initData() {
        // The back arrow returns RESULT_OK with the demandModel field as it stands, so the caller
        // gets a result even when nothing was confirmed.
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        // Reusing the starting intent means the result also carries every extra
                        // the activity was launched with.
                        Intent intent = getIntent();

                        intent.putExtra("demandModel", demandModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        // A non-empty pageTitle extra takes precedence over the filter_title resource string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("pageTitle"))) {
            initSubTitleName(getIntent().getStringExtra("pageTitle"));
        }else{
            initSubTitleName(mTitleName);
        }
        new NetworkUtils();
        filterPresenter = new FilterLabelPresenterImpl(this);
        // The header tip depends only on pageId (12 or 13), whatever the user role.
        if (pageId == 12
                || pageId == 13) {
            mTipsView.setVisibility(View.VISIBLE);
        } else {
            mTipsView.setVisibility(View.GONE);
        }
        // When offline, the network error view is shown straight away and the load starts only
        // when the user clicks it.
        if (NetworkUtils.isNetworkConnected(FilterV2Activity.this)) {
            showLoadingView();
            filterPresenter.loadLabels(pageType,scope,exhibitorId);
        } else {
            retryLoad();
        }
    }

    /**
     * 显示网络错误界面，点击后重新加载标签。
     */
    private void retryLoad() {
        // Each click reissues loadLabels with the current pageType, scope and exhibitorId. The
        // outcome comes back through showLabels or showError, so repeated failures show this view
        // again.
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                filterPresenter.loadLabels(pageType,scope,exhibitorId);
            }
        });
    }

    /**
     * 标签筛选确认、重置按钮处理。
     */
    @OnClick({R.id.btn_filter_reset, R.id.btn_filter_confirm})
    public void onSelectClick(View view) {
        // Reset only clears the adapter's selection; nothing is stored or returned until confirm
        // is pressed.
        switch (view.getId()) {
            case R.id.btn_filter_confirm:
                // Passing true lets the empty-selection toast appear in the pageId 12 and 13
                // branches.
                handleResultData(true);
                break;
            case R.id.btn_filter_reset:
                if (labelAdapter != null) {
                    labelAdapter.clearSelection();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the adapter's comma-separated selected ids (datas) and its FilterExhibitorData list,
     * then branches on role and pageId. A pageId that matches no case does nothing, and the
     * activity stays open. isShowToast only gates the "choose a label" toast.
     */
    private void handleResultData(boolean isShowToast) {
        if (labelAdapter == null) {
            return;
        }
        String datas = labelAdapter.getSelectedIds();
        LogUtils.log("datas: " + datas);
        ArrayList<FilterExhibitorData> actorSelectLabels = labelAdapter.buildFilterData();
        // Keeps only groups that have at least one answer id. For example, three groups where only
        // one has picks yield an actor list of one entry.
        ArrayList<FilterExhibitorData> actor = new ArrayList<>();
        if (!CollectionUtils.isNullOrEmpty(actorSelectLabels)) {
            for (FilterExhibitorData obj : actorSelectLabels) {
                if (!CollectionUtils.isNullOrEmpty(obj.answerIds)) {
                    actor.add(obj);
                }
            }
        }

        LogUtils.log("actor:  " + actor.toString());
        // isAudience is the Boolean set in onCreate and is unboxed here.
        if (isAudience) {
            switch (pageId) {
                case 12: {
                    // Publishing on audience pageId 12 requires at least one selected label.
                    if (TextUtils.isEmpty(datas)) {
                        if (isShowToast) showToast(mTipChooseLabel);
                        return;
                    }

                    saveSelectedItems();
                    LogUtils.log("选中的标签:  " + datas);
                    demandModel.exhibitors = actor;
                    String actorLabelName = labelAdapter.getSelectedNames();
                    LogUtils.log("tag id: " + datas);
                    LogUtils.log("tag name: " + actorLabelName);

                    // Ids and names are split on commas and paired by index, truncated to the
                    // shorter array. For example, 3 ids and 2 names give 2 TagData entries.
                    String[] actorIds = TextUtils.split(datas, ",");
                    String[] actorNames = TextUtils.split(actorLabelName, ",");
                    int minSize = Math.min(actorIds.length, actorNames.length);
                    final ArrayList<TagData> actorTagDatas = new ArrayList<>();
                    for (int i = 0; i < minSize; i++) {
                        actorTagDatas.add(TagData.create(actorIds[i], actorNames[i]));
                    }

                    Intent actorPublish = getIntent();
                    actorPublish.putParcelableArrayListExtra("dataTags", actorTagDatas);
                    actorPublish.putParcelableArrayListExtra("dataTagsNew", actor);
                    actorPublish.putExtra("demandModel", demandModel);
                    setResult(RESULT_OK, actorPublish);
                    finish();
                    break;
                }
                // Returns the id string and the filter list tagged TAG_INDEX_PRODUCT. There is no
                // empty check here, so an empty selection is returned too.
                case 11:
                case 14:
                    saveSelectedItems();
                    Intent intentMain = getIntent();
                    intentMain.putExtra("data", datas);
                    intentMain.putExtra("data_type", "TAG_INDEX_PRODUCT");
                    intentMain.putParcelableArrayListExtra("dataFilter", actor);
                    setResult(RESULT_OK, intentMain);
                    finish();
                    break;
                // Exhibitor lists return only data_type and the filter list, without the id
                // string.
                case 10:
                case 13:
                    saveSelectedItems();
                    LogUtils.log("筛选展商下展品 datas: " + datas + " actorSelectLabels: " + actor);
                    Intent intent = getIntent();
                    intent.putExtra("data_type", "TAG_INDEX_EXHIBITOR");
                    intent.putParcelableArrayListExtra("dataFilter", actor);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // Returns the same extras as pageIds 11 and 14 after saving the selection.
                case 15:
                    saveSelectedItems();
                    LogUtils.log("筛选展商下展品 datas: " + datas + " actorSelectLabels: " + actor);
                    Intent intentProduct = getIntent();
                    intentProduct.putExtra("data", datas);
                    intentProduct.putExtra("data_type", "TAG_INDEX_PRODUCT");
                    intentProduct.putParcelableArrayListExtra("dataFilter", actor);
                    setResult(RESULT_OK, intentProduct);
                    finish();
                    break;
                default:
                    break;
            }

        } else {
            switch (pageId) {
                // The visitor list returns the filter list under "filterData", not "dataFilter" as
                // the audience branches do.
                case 15: {
                    saveSelectedItems();
                    LogUtils.log("lyl handleResultData "+actor);
                    saveSelectedItems();
                    Intent result = getIntent();
                    result.putExtra("data", datas);
                    result.putExtra("data_type", "TAG_INDEX_VISTOR");
                    result.putParcelableArrayListExtra("filterData", actor);
                    setResult(RESULT_OK, result);
                    finish();

                }
                break;
                case 14: {
                    // A non-empty message from the adapter's validation blocks the return. This
                    // branch never calls saveSelectedItems.
                    String errorMessage = labelAdapter.validateSelection();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        showToast(errorMessage);
                        return;
                    }
                    String labelName = labelAdapter.getSelectedNames();
                    Intent resultIntent = getIntent();
                    resultIntent.putExtra("labelName", labelName);
                    resultIntent.putExtra("labelId", datas);
                    resultIntent.putParcelableArrayListExtra("filterData", actor);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    return;
                }
                // Person publishing mirrors audience pageId 12: it needs at least one label and
                // pairs ids with names by index.
                case 13:
                    if (TextUtils.isEmpty(datas)) {
                        if (isShowToast) showToast(mTipChooseLabel);
                        return;
                    }
                    saveSelectedItems();
                    String personLabelName = labelAdapter.getSelectedNames();
                    LogUtils.log("tag id: " + datas);
                    LogUtils.log("tag name: " + personLabelName);

                    String[] actorLabelIds = TextUtils.split(datas, ",");
                    String[] actorLabelNames = TextUtils.split(personLabelName, ",");
                    int size = Math.min(actorLabelIds.length, actorLabelNames.length);
                    final ArrayList<TagData> tagDatas = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        tagDatas.add(TagData.create(actorLabelIds[i], actorLabelNames[i]));
                    }

                    Intent personResult = getIntent();
                    personResult.putParcelableArrayListExtra("dataTags", tagDatas);
                    personResult.putParcelableArrayListExtra("dataTagsNew", actor);
                    personResult.putExtra("demandModel", demandModel);
                    setResult(RESULT_OK, personResult);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存上次标签。
     */
    private void saveSelectedItems() {
        // Stores the adapter's current selection under selectorKey in the LabelSelectorNew
        // singleton; clearLabelSelector removes the same key.
        if (labelAdapter != null) {
            LogUtils.log("aaaaaaaaa::::" + labelAdapter.getSelectEntry());
            LabelSelectorNew.getInstance().putSelectItems(selectorKey, labelAdapter.getSelectEntry());
        }
    }

    @Override
    public void showLabels(BaseResponse<FilterLabelResponse> baseResponse) {
        // Hides the loading or empty view before deciding what to show.
        hiddenEmptyView();
        if (baseResponse.isSuccess()) {
            LogUtils.logWithTag("liu", baseResponse.toString());
            // The audience reads getList and the exhibitor reads getQuestionList from the same
            // response type.
            labelList = ((isAudience) ? baseResponse.getData().getList() :
                    baseResponse.getData().getQuestionList());
            if (CollectionUtils.isNullOrEmpty(labelList)) {
                showNoneDataView();
                mRelativeOptBar.setVisibility(View.GONE);
            } else {
                mRelativeOptBar.setVisibility(View.VISIBLE);
                // The audience adapter gets selectorKey and the negation of isMultSelector. The
                // exhibitor adapter gets pageType and a fixed true.
                labelAdapter = (isAudience) ?
                        new LabelFilterAdapter(this, labelList, selectorKey, !baseResponse.getData().isMultSelector()) :
                        new LabelFilterAdapter(this, labelList, pageType, true);
                // A fresh layout manager and adapter are set on each successful load, replacing
                // any earlier ones.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(labelAdapter);
            }
        } else {
            // On failure, the server message is shown before the retry view.
            showToast(baseResponse.getMessage());
            retryLoad();
        }
    }

    @Override
    public void showError(String message) {
        // The message is ignored; only the retry view is shown.
        retryLoad();
    }

    /**
     * 清除上次标签选择的数据。
     *
     * @param selectorKey 不同界面之间的数据都是分类保存的。
     */
    public static void clearLabelSelector(String selectorKey) {
        // A null or empty key returns early, so nothing is cleared.
        if (TextUtils.isEmpty(selectorKey)) {
            return;
        }
        LabelSelectorNew.getInstance().clear(selectorKey);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 101 from request 110 or 130 closes this screen as well.
        if (requestCode == 110 && resultCode == 101) {
            finish();
        } else if (requestCode == 130 && resultCode == 101) {
            finish();

        } else if (requestCode == 10) {
            // On OK, a non-empty subItem index list is added to the adapter at itemPostion and
            // levelTwoPosition (both default to -1). Any other result code with data removes the
            // selection at those two positions.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (!CollectionUtils.isNullOrEmpty(data.getStringArrayListExtra("subItem"))){
                       if( labelAdapter != null){
                           int itemPostion = data.getIntExtra("itemPostion", -1);
                           int levelTwoPosition = data.getIntExtra("levelTwoPosition", -1);

                           ArrayList<Integer> subItemPosition = data.getIntegerArrayListExtra("subItem");

                           labelAdapter.addSelection(itemPostion,levelTwoPosition,subItemPosition);
                       }
                    }

                }
            }else {
                if (data != null) {
                    int itemPostion = data.getIntExtra("itemPostion", -1);
                    int levelTwoPosition = data.getIntExtra("levelTwoPosition", -1);
                    labelAdapter.removeSelection(itemPostion,levelTwoPosition);
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The role is read first because it picks the layout and drives obtainIntent.
        isAudience = UserHelper.getInstance().isAudience();

        setContentView(isAudience ? R.layout.activity_main_filter_v2 :
                R.layout.activity_main_filter_exhibter_v2);
        // Must precede initData, which needs pageId and pageType; ButterKnife.bind must follow
        // setContentView.
        obtainIntent();
        unbinder = ButterKnife.bind(this);
        labelList = new ArrayList<>();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears bound views and button listeners; a second unbind throws IllegalStateException.
        unbinder.unbind();
        LocalHelper.getPostVideoPath();
    }

    /**
     * The audience defaults pageId to 11 and maps any unlisted id to ACTOR_DETAILS. The exhibitor
     * defaults to 13. Exhibitor pageIds 13 and 14 set only pageType and leave selectorKey null.
     */
    private void obtainIntent() {
        if (isAudience) {
            pageId = getIntent().getIntExtra("pageId", 11);
            if (pageId == 11) {
                pageType = "PRODUCT_LIST";
                selectorKey = "PRODUCT_LIST";
            } else if (pageId == 10) {
                pageType = "ACTOR_LIST";
                selectorKey = "ACTOR_LIST";
            } else if (pageId == 12) {
                pageType = "ACTOR_PUBLISH";
            } else if (pageId == 14) {
                pageType = "PRODUCT_LIST";
                selectorKey = "SEARCH_EXHIBIT";
            } else if (pageId == 13) {
                pageType = "ACTOR_LIST";
                selectorKey = "SEARCH_EXHIBITOR";
            } else if (pageId == 15){
                pageType = "PRODUCT_DETAILS";
                selectorKey = "SEARCH_EXHIBITOR";
                // SCOPE defaults to 0 when absent.
                scope = getIntent().getIntExtra("SCOPE",0);
                exhibitorId = getIntent().getStringExtra("EXHIBITOR_ID");
            }
            else {
                pageType = "ACTOR_DETAILS";
                selectorKey = "ACTOR_DETAILS";
            }
        } else {
            pageId = getIntent().getIntExtra("pageId", 13);

            if (pageId == 14) {
                pageType = "PRODUCT_PUBLISH";
            } else if (pageId == 13) {
                pageType = "PERSON_PUBLISH";
            }else if (pageId == 15){
                pageType = "PERSON_LIST";
                selectorKey = "PERSON_LIST";
            }
        }

        // Touches the singleton; the returned instance is not kept.
        LabelSelectorNew.getInstance();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
