/*
 * Runs two presenter round trips through the ExhibitionPresenter callbacks. clearFields starts the
 * list load, which is answered by onExhibitionSelected or onSelectFailed. showHint with the tapped
 * id starts the login, which is answered by onExhibitionLogin or showSelectHint. selectedId
 * carries the id from the tap to the login answer, where it is written to the temporary user and
 * the runtime AppConfig after the session is saved.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.contract2.ExhibitionPresenter;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.response.ExhibitionListData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.presenter.ExhibitionLoginPresenter;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;

/**
 * Exhibition picker (login flow step "requiredSelectExhibition", Settings, home function
 * "SelectExhibition"; extra "pageId" names the caller). Lists the application's exhibitions; a tap
 * logs in to that exhibition and the login flow goes on from the new session
 * (LoginFlowHelper.routeAfterLogin with "pageId" as source).
 */
public class SelectExhibitionActivity extends EFBaseActivity implements ExhibitionPresenter {

    private ExhibitionLoginPresenter presenter;
    private ExhibitionAdapter adapter;
    private String pageId;
    /**
     * Id of the last tapped exhibition, read when a login answer arrives; a second tap before the
     * first answer replaces it.
     */
    private String selectedId;
    /** Set once the flow went on, so the picker leaves the back stack when the next page covers it. */
    private boolean routed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exhibition);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.select_exhibition_title), true)
                .setNavigationOnClickListener(v -> finish());
        pageId = getIntent().getStringExtra("pageId");

        RecyclerView list = findViewById(R.id.rv_select_exhibition);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExhibitionAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> select(adapter.getItem(position)));

        presenter = new ExhibitionLoginPresenter(this);
        loadExhibitions();
    }

    private void loadExhibitions() {
        showLoadingView();
        // This presenter call starts the list load; the loading view stays until a list callback
        // hides it or swaps it for the error view.
        presenter.clearFields();
    }

    private void select(ExhibitionListData exhibition) {
        // Rows without an id are ignored, since the id is what the login request is made with.
        if (exhibition == null || TextUtils.isEmpty(exhibition.getId())) {
            return;
        }
        selectedId = exhibition.getId();
        startProgressDialog(getString(R.string.dialog_loding));
        presenter.showHint(selectedId);
    }

    @Override
    public void onExhibitionSelected(SelectExhibitionData data) {
        hiddenEmptyView();
        // A null list and an empty list both show the empty view with the exhibition-specific
        // message.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            showNoneDataView(getString(R.string.select_exhibition_empty));
            return;
        }
        // The adapter gets a new ArrayList built from the response list, not the response list
        // itself.
        adapter.setNewData(new ArrayList<>(data.getList()));
    }

    @Override
    public void onSelectFailed(String msg) {
        // Each retry goes through loadExhibitions, so the loading view shows again before the next
        // request.
        showNetErrorView(msg, v -> loadExhibitions());
    }

    @Override
    public void onExhibitionLogin(LoginResponse loginResponse) {
        stopProgressDialog();
        // A null answer only closes the dialog, and the picker stays.
        if (loginResponse == null) {
            return;
        }
        UserSessionUtils.saveSession(loginResponse);
        // The session now belongs to the chosen exhibition: the theme and config of the next
        // steps are read for it.
        UserInfoNew user = UserTemHelper.getInstance().getTemUserInfo();
        if (user != null) {
            user.setExhibitionId(selectedId);
            UserTemHelper.getInstance().updateTemUserInfo(user);
        }
        // This AppConfig is the runtime session state from exhibit.utils, not the build-flag class
        // of the same name.
        AppConfig.exhibitionId = selectedId;
        routed = true;
        LoginFlowHelper.routeAfterLogin(loginResponse, this, pageId);
    }

    @Override
    public void showSelectHint(String msg) {
        stopProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (routed) {
            finish();
        }
    }

    /** One exhibition: logo, name, dates and venue in the app's language. */
    static class ExhibitionAdapter extends BaseQuickAdapter<ExhibitionListData, BaseViewHolder> {

        ExhibitionAdapter() {
            super(R.layout.item_select_exhibition, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ExhibitionListData item) {
            boolean chinese = LanguageUtils.isChinese(mContext);
            // Outside Chinese, the English name and venue are used when present and the Chinese
            // ones otherwise; a row whose enName is empty shows its name in every language.
            String name = chinese || TextUtils.isEmpty(item.getEnName()) ? item.getName() : item.getEnName();
            String address = chinese || TextUtils.isEmpty(item.getEnAddress()) ? item.getAddress() : item.getEnAddress();
            // Start and end are joined by " ~ ", and the start is shown alone when there is no
            // end. Nothing is shown when there is no start, even if an end exists.
            String time = TextUtils.isEmpty(item.getStartTime()) ? ""
                    : item.getStartTime() + (TextUtils.isEmpty(item.getEndTime()) ? "" : " ~ " + item.getEndTime());
            helper.setText(R.id.tv_exhibition_name, name == null ? "" : name)
                    .setText(R.id.tv_exhibition_time, time)
                    .setText(R.id.tv_exhibition_address, address == null ? "" : address);
            ImageView logo = helper.getView(R.id.iv_exhibition_logo);
            Glide.with(mContext).load(item.getExhibitionLogo()).into(logo);
        }
    }
}
