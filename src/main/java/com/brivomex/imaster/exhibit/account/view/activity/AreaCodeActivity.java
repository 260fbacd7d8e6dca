/*
 * Loads the dictionary entries with BaseNewRequest and keeps those with a non-empty prefix in the
 * areas list. That list is then handed to the side index, the sticky-header decoration and the
 * adapter. The request result moves the page between the loading, error-with-retry, empty and list
 * states. A tapped row becomes the activity result and the page closes.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AreaCodeBean;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DictionaryRequest;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Country calling-code picker, started for a result by the login, registration and profile forms.
 * The rows (dictionary "AREA_CODE") are sorted by pinyin with a side index; a tap returns
 * RESULT_OK with "selectAreaCode" (digits only, e.g. "852") and "selectAreaName".
 */
public class AreaCodeActivity extends EFBaseActivity {

    public static final String EXTRA_CODE = "selectAreaCode";
    public static final String EXTRA_NAME = "selectAreaName";

    /**
     * Cleared and refilled in place on every load; the same list object is given to the decoration
     * at creation and to the index and adapter after each load.
     */
    private final List<AreaCodeBean> areas = new ArrayList<>();
    private AreaAdapter adapter;
    private IndexBar indexBar;
    private SuspensionDecoration decoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.area_code_title), true)
                .setNavigationOnClickListener(v -> finish());

        RecyclerView list = findViewById(R.id.rv_area_code);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new AreaAdapter();
        list.setAdapter(adapter);
        decoration = new SuspensionDecoration(this, areas);
        list.addItemDecoration(decoration);
        // adapter.getItem can return null for the position; choose ignores a null row.
        adapter.setOnItemClickListener((a, view, position) -> choose(adapter.getItem(position)));

        indexBar = findViewById(R.id.indexBar);
        indexBar.a((TextView) findViewById(R.id.tvSideBarHint)).a(true).a(layoutManager);
        loadAreas();
    }

    private void loadAreas() {
        showLoadingView();
        // On failure the net error view's click calls loadAreas again, so each retry shows the
        // loading view first.
        new BaseNewRequest<>(new DictionaryRequest("AREA_CODE")).post(new EFDataCallback<List<AreaCodeBean>>(AreaCodeBean.class, true) {
            @Override
            public void onDataSuccess(List<AreaCodeBean> data) {
                hiddenEmptyView();
                showAreas(data);
            }

            @Override
            public void onFailed(String msg) {
                showNetErrorView(msg, v -> loadAreas());
            }
        });
    }

    private void showAreas(List<AreaCodeBean> data) {
        // Rows without a prefix are dropped here because choose and the adapter both call replace
        // on the prefix; a row whose prefix is null never reaches the list.
        areas.clear();
        if (data != null) {
            for (AreaCodeBean bean : data) {
                if (bean != null && !TextUtils.isEmpty(bean.getPrefix())) {
                    areas.add(bean);
                }
            }
        }
        // A result whose rows were all filtered out counts as empty, and the index, decoration and
        // adapter are not refreshed.
        if (areas.isEmpty()) {
            showNoneDataView();
            return;
        }
        indexBar.getDataHelper().c(areas);
        indexBar.a(areas).requestLayout();
        decoration.a(areas);
        adapter.setNewData(areas);
    }

    private void choose(AreaCodeBean area) {
        if (area == null) {
            return;
        }
        Intent result = new Intent();
        // Plus signs and surrounding spaces are stripped, so "+852 " gives "852"; the name is
        // passed as it is and may be null.
        result.putExtra(EXTRA_CODE, area.getPrefix().replace("+", "").trim());
        result.putExtra(EXTRA_NAME, area.getAreaName());
        setResult(RESULT_OK, result);
        finish();
    }

    static class AreaAdapter extends BaseQuickAdapter<AreaCodeBean, BaseViewHolder> {
        AreaAdapter() {
            super(R.layout.item_area_code, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaCodeBean item) {
            // The prefix is shown with exactly one leading plus whether or not the data had one:
            // "852" and "+852" both show "+852". A null name shows as empty.
            helper.setText(R.id.tv_area_name, item.getAreaName() == null ? "" : item.getAreaName())
                    .setText(R.id.tv_area_prefix, "+" + item.getPrefix().replace("+", "").trim());
        }
    }
}
