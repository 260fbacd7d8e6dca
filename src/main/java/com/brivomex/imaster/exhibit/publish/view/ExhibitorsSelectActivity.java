/*
 * Lets the user pick exhibitors from a list with per-row toggles and a select-all box, keeps the
 * chosen IDs and names in two parallel lists, and forwards them in a DemandModel to
 * DemandPublishActivity. onCreate runs its steps in a fixed order: bind views, set up the toolbar,
 * read the intent extras, build the data and adapter, then attach listeners. Each later step uses
 * fields set by the earlier ones. initDataAndNavigate starts the list empty, then at once opens
 * DemandPublishActivity with only the labels and questions and finishes this screen. Results for
 * request 110 either replace the held model (code 120) or are passed on to the caller (code 101).
 */
package com.brivomex.imaster.exhibit.publish.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.SelectActor;
import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.publish.adapter.SelectActorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：选择参展商页面<br>
 */
@SuppressLint("NonConstantResourceId")
public class ExhibitorsSelectActivity extends EFBaseActivity implements BaseView {

    @BindView(R.id.tv_exhibitor_select_company_count)
    TextView mTextCorpCount ;
    @BindView(R.id.tv_exhibitors_select_confirm)
    TextView mTextConfirm ;
    @BindView(R.id.rv_exhibitors_select_content)
    RecyclerView mRecyclerView;
    @BindString(R.string.exhibitor_select_total)
    String mStrExhibitorTotal;
    @BindString(R.string.exhibitor_select_tip_choose_exhibitor)
    String mStrTipChooseExhibitor;
    @BindString(R.string.exhibitor_select_tip_exhibitor_empty)
    String mStrTipExhibitorEmpty;
    private BasePresenter presenter;

    private List<SelectActor> actors;//企业集合
    private List<String> selectedIds;//被选中的企业id集合
    private List<String> selectedNames;//被选中的企业名称集合
    private com.brivomex.imaster.exhibit.publish.adapter.SelectActorAdapter adapter;
    private DemandModel demandModel;
    /**
     * Read from the intent extra dataLabelsAndQuestion and copied into each DemandModel this
     * screen creates.
     */
    private ArrayList<FilterExhibitorData> labelAndQuestionData;

    private ImageView backButton;
    private CheckBox checkAllBox;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder binder;

    /**
     * Unchecks every actor, empties both selection lists and redraws the whole list; it does
     * nothing when there are no actors.
     */
    private void clearSelection() {
        if (actors == null || actors.isEmpty()) {
            return;
        }
        clearSelectedLists();
        for (final SelectActor actor : actors) {
            actor.isChecked = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The lists are cleared first so a repeated select-all does not duplicate entries: with three
     * actors and one already chosen, both lists end with three entries, not four.
     */
    private void selectAll() {
        if (actors == null || actors.isEmpty()) {
            return;
        }
        clearSelectedLists();
        for (final SelectActor actor : actors) {
            actor.isChecked = true;
            selectedNames.add(actor.atrName);
            selectedIds.add(actor.id);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The two lists must always change together so that they keep the same length and order.
     */
    private void clearSelectedLists() {
        selectedIds.clear();
        selectedNames.clear();
    }

    /**
     * The back button and the check-all box come from this custom toolbar view, not from the
     * content layout, so they are looked up here rather than bound by ButterKnife.
     */
    private void initToolbarView() {
        View toolView = LayoutInflater.from(this).inflate(R.layout.toolbar_exhibitors_select, null);
        initToolbar(0, toolView, false);
        setSubTitleEnable(true);
        backButton = toolView.findViewById(R.id.iv_exhibitors_select_back);
        checkAllBox = toolView.findViewById(R.id.cb_check_all);
    }

    /**
     * The selection lists and the adapter must exist before bindListeners runs, because the
     * listeners use them.
     */
    private void initDataAndNavigate() {
        demandModel = new DemandModel();
        demandModel.labelsAndQuestions = labelAndQuestionData;
        selectedIds = new ArrayList<>();
        selectedNames = new ArrayList<>();
        actors = new ArrayList<>();
        adapter = new com.brivomex.imaster.exhibit.publish.adapter.SelectActorAdapter(actors);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        //直接跳转到DemandPublishActivity并关闭当前页面
        Intent intent = new Intent(this, DemandPublishActivity.class);
        intent.putExtra("demandModel", demandModel);
        // Request code 110 is the one onActivityResult checks.
        startActivityForResult(intent, 110);
        demandModel.reset();
        finish();
    }

    /**
     * Relies on backButton, checkAllBox and adapter being set by the earlier onCreate steps.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                finish();
            }
        });

        // Checking the box selects every actor; unchecking it clears every selection.
        checkAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.p.a_2.a(buttonView, isChecked);
                if (isChecked) {
                    selectAll();
                } else {
                    clearSelection();
                }
            }
        });

        /**
         * 绑定RecycleView针对item中的view的点击事件监听
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only cb_select is registered in the adapter, but the ID check keeps other child
                // views from toggling the row.
                if (view.getId() == R.id.cb_select) {
                    // Flips the row's flag and adds or removes its ID and name together, so the
                    // lists match the flags; only this row is redrawn.
                    if (actors.get(position).isChecked) {
                        actors.get(position).isChecked = false;
                        String atrName = actors.get(position).atrName;
                        String corpId = actors.get(position).id;
                        selectedIds.remove(corpId);
                        selectedNames.remove(atrName);
                    } else {
                        actors.get(position).isChecked = true;
                        String atrName = actors.get(position).atrName;
                        String corpId = actors.get(position).id;
                        selectedNames.add(atrName);
                        selectedIds.add(corpId);
                    }
                    ExhibitorsSelectActivity.this.adapter.notifyItemChanged(position);
                }
            }
        });

        /**
         * 绑定RecycleView整个item行点击事件监听
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row does the same toggle as a tap on its checkbox, so both gestures
                // behave the same.
                if (actors.get(position).isChecked) {
                    actors.get(position).isChecked = false;
                    String atrName = actors.get(position).atrName;
                    String corpId = actors.get(position).id;
                    selectedIds.remove(corpId);
                    selectedNames.remove(atrName);
                } else {
                    actors.get(position).isChecked = true;
                    String atrName = actors.get(position).atrName;
                    String corpId = actors.get(position).id;
                    selectedNames.add(atrName);
                    selectedIds.add(corpId);
                }
                ExhibitorsSelectActivity.this.adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Only dataLabelsAndQuestion is stored; it becomes labelAndQuestionData for the models built
     * later.
     */
    private void obtainIntent() {
        getIntent().getStringExtra("dataLabels");
        labelAndQuestionData = getIntent().getParcelableArrayListExtra("dataLabelsAndQuestion");
    }

    /**
     * For request 110: code 120 with data replaces demandModel with the returned one, so its
     * contents carry into the next confirm; code 101 is passed up to this screen's caller, and
     * this screen then closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            if (resultCode == 120) {
                if (data != null) {
                    demandModel = (DemandModel) data.getSerializableExtra("demandModel");
                }
            } else if (resultCode == 101) {
                setResult(101);
                finish();
            }

        }
    }

    /**
     * A fast repeat click is ignored, and an empty selection only shows a toast. Otherwise the
     * model is created if needed, filled with the current selection and sent to
     * DemandPublishActivity.
     */
    @OnClick(R.id.tv_exhibitors_select_confirm)
    public void onConfirm(View view) {
        if (ClickUtils.isFastClick()) {//防止重复点击
            return;
        }
        if (this.selectedIds == null || this.selectedIds.isEmpty()) {
            showToast(mStrTipChooseExhibitor);
        } else {
            if (demandModel == null) {
                demandModel = new DemandModel();
                demandModel.labelsAndQuestions = labelAndQuestionData;
            }
            // Clearing before addAll replaces, rather than extends, whatever exhibitors the model
            // held from an earlier round or a returned result.
            demandModel.exhibitorIds.clear();
            demandModel.exhibitorIds.addAll(this.selectedIds);

            demandModel.exhibitorNames.clear();
            demandModel.exhibitorNames.addAll(this.selectedNames);

            Intent intent = new Intent(this, DemandPublishActivity.class);
            intent.putExtra("demandModel", demandModel);
            startActivityForResult(intent, 110);
            demandModel.reset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitors_select);
        binder = ButterKnife.bind(this);

        initToolbarView();
        obtainIntent();
        initDataAndNavigate();
        bindListeners();


    }


    @Override
    protected void onDestroy() {
        // binder.unbind() nulls the bound views and removes the confirm listener; the presenter is
        // detached only if one was set.
        super.onDestroy();
        binder.unbind();
        if (null != this.presenter) {
            this.presenter.detachView();
        }

    }

}
