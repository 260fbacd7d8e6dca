/*
 * Shows the user's list of other-person entries in a swipe-to-refresh RecyclerView backed by
 * OthersListAdapter. It swaps to an empty-state layout when the first page has no entries.
 * onCreate binds views, builds the presenter, adapter and layout manager in that order, then
 * requests the first page. The presenter answers through the ProfileView callbacks, which fill the
 * shared dataList and advance pageIndex. A details tap opens the QR screen or reopens the editor
 * for a rejected entry. For an entry without a photo, it runs pick, compress, upload and avatar
 * update, keyed by selectedId, and then reloads.
 */
package com.brivomex.imaster.exhibit.mine.others.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.others.adapter.OthersListAdapter;
import com.brivomex.imaster.exhibit.mine.qr.view.QrCodeXhibitorActivity;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.OtherDataResponse;
import com.brivomex.imaster.exhibit.presenter.others.ProfilePresenter;
import com.brivomex.imaster.exhibit.presenter.others.ProfileView;
import com.brivomex.imaster.exhibit.presenter.profile.impl.ProfilePresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.f.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class OthersActivity extends EFBaseActivity implements ProfileView, SwipeRefreshLayout.OnRefreshListener {
    private Unbinder unbinder;

    private OthersListAdapter listAdapter;
    /**
     * The same list instance is handed to the adapter; onLoadFirstDataSuccess clears and refills
     * it in place.
     */
    private List<OtherDataResponse> dataList = new ArrayList<>();
    @BindView(R.id.rv_buy_vip_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_buy_vip_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_list_next)
    Button btnListNext;
    @BindView(R.id.other_auto)
    AutoLinearLayout othersAuto;
    @BindString(R.string.dialog_loding)
    String mTipLoading;
    @BindString(R.string.mine_item_title_other)
    String mTitleName;
    private ProfilePresenter presenter;
    private ArrayList<ImageItem> selectedImages;
    /**
     * Next page to request. It is reset to 1 before each fresh load. It is incremented after a
     * network first page or a non-empty further page, so a first page from the network leaves it
     * at 2.
     */
    private int pageIndex = 1;
    /**
     * Id of the row whose avatar is being replaced. It is set on a details tap and read in
     * onImageUploaded, so it must survive the picker and upload round trip. It is cleared on
     * reload and when the avatar update finishes or fails.
     */
    private String selectedId = "";//点击的列表ID

    private void initListAdapter() {
        listAdapter = new OthersListAdapter(this, dataList);
        listAdapter.openLoadAnimation();

        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_others_details) {
                // Debounce so a double tap cannot open two dialogs or two screens.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // position indexes the adapter's current data, which is dataList after setNewData,
                // or that list extended by addData.
                String auditState = listAdapter.getData().get(position).getAuditState();
                selectedId = listAdapter.getData().get(position).getId();

                OtherDataResponse dataResponse = listAdapter.getData().get(position);
                //判断是否有头像,如果没有 则引导去上传头像
                if (TextUtils.isEmpty(dataResponse.getHeadImage())) {
                    // Confirming opens the picker for one image with request code 160, which
                    // onActivityResult handles; the cancel callback does nothing.
                    DialogUtils.showConfirmDialog(OthersActivity.this, getResources()
                            .getString(R.string.mine_update_head_before), (dialog, which) -> {
                        //单图选择
                        ImagePickUtils.openImagePicker(OthersActivity.this, false, 1, e_2.a(App.getInstance(), false)[0] * 0.75f, e_2.a(App.getInstance(), false)[0] * 0.75f, 160);
                    }, (dialog, which) -> {

                    });
                } else {
                    // A null state is mapped to "" because switching on a null String throws
                    // NullPointerException. Any state other than APPROVE or DISAPPROVE does
                    // nothing here.
                    switch (auditState == null ? "" : auditState) {
                        case "APPROVE"://通过
                            Intent intent = new Intent(OthersActivity.this, QrCodeXhibitorActivity.class);
                            intent.putExtra("otherModel", dataResponse);
                            startActivity(intent);
                            break;
                        case "DISAPPROVE":
                            //不通过
                            intent = new Intent(OthersActivity.this, OthersInfoActivity.class);
                            intent.putExtra("otherModel", dataResponse);
                            // Request code 1001 makes onActivityResult reload the list from page 1
                            // once the editor returns RESULT_OK.
                            startActivityForResult(intent, 1001);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Requests the page held in pageIndex with the spinner shown; it serves both startup and the
     * network-error retry.
     */
    private void reloadData() {
        selectedId = "";
        startRefreshing();
        presenter.loadOthersList(pageIndex);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(listAdapter);
    }


    /**
     * Both buttons do the same thing: open the editor without an otherModel extra.
     */
    @OnClick({R.id.btn_next, R.id.btn_list_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
            case R.id.btn_list_next:
                openInfoEditor();
                break;
        }
    }

    private void openInfoEditor() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, OthersInfoActivity.class);
        startActivityForResult(intent, 1001);
    }

    /**
     * Also hides any empty view the base activity shows; every load callback goes through here.
     */
    private void stopRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        hiddenEmptyView();
    }

    /**
     * The null check covers calls arriving after onDestroy, when unbind has set mRefreshView to
     * null.
     */
    private void startRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(true);
        }
    }

    private void initPresenter() {
        presenter = new ProfilePresenterImpl(this);
    }


    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(view -> finish());
        btnNext.setBackgroundColor(ThemeUtils.getThemeColor());
        btnNext.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
        btnListNext.setBackgroundColor(ThemeUtils.getThemeColor());
        btnListNext.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
        StatusBarUtils.setStatusBar(this);
        mRefreshView.setOnRefreshListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 1001 result is acted on only with RESULT_OK. The picker's code 160 sits in the else
        // branch, so it is processed only when resultCode is not RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                pageIndex = 1;
                presenter.loadOthersList(pageIndex);
            }
        } else if (requestCode == 160) {
            if (data != null) {
                // The picker returns its chosen images as a serializable list under
                // "extra_result_items"; only the first is used, matching the single-image request.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    ImagePickUtils.compressImage(this, selectedImages.get(0), file -> {
                        if (file != null) {
                            // The progress dialog appears only once compression yields a file;
                            // onImageUploaded or onImageUploadFailed closes it.
                            startProgressDialog(mTipLoading);
                            presenter.uploadImage(file, 160);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);
        // Binding must come before initView, which styles the bound buttons and sets the refresh
        // listener.
        this.unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
        initListAdapter();
        initRecyclerView();
        reloadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the bound views are null, which the null checks in the refresh helpers and
        // load callbacks rely on.
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String errorMsg) {
        stopRefreshing();
        // The error view is shown only for a non-cache load, and only when the first page failed.
        if (!isCache && isFirstPage) {
            showNetErrorView(view -> reloadData());
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        stopRefreshing();
        // Callbacks can arrive after the views are unbound, so the layout swap is skipped then.
        if (mRefreshView == null) {
            return;
        }
        mRefreshView.setVisibility(View.GONE);
        othersAuto.setVisibility(View.VISIBLE);
    }


    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection datas) {
        stopRefreshing();
        // An empty result leaves the layouts as they are, but the list below is still cleared.
        if (datas.size() > 0 && mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
            othersAuto.setVisibility(View.GONE);
        }
        dataList.clear();
        dataList.addAll(datas);
        listAdapter.setNewData(dataList);
        // A cached first page ends paging at once. A network page keeps load-more open only when
        // hasMore is true.
        if (isCache) {
            listAdapter.loadMoreEnd();
        } else {
            if (hasMore)
                listAdapter.loadMoreComplete();
            else
                listAdapter.loadMoreEnd();
        }
        // pageIndex advances only when this is not a cache load, so the next load asks for the
        // following page.
        if (!isCache) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasNextPage, Collection datas) {
        // Layouts are swapped before stopRefreshing here, the reverse of the first-page callback;
        // both only touch visibility.
        if (datas.size() > 0 && mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
            othersAuto.setVisibility(View.GONE);
        }
        stopRefreshing();
        // An empty further page ends paging and leaves pageIndex unchanged, so the same page would
        // be requested again.
        if (CollectionUtils.isNullOrEmpty(datas)) {
            listAdapter.loadMoreEnd();

        } else {
            listAdapter.addData(datas);
            listAdapter.loadMoreComplete();
            pageIndex++;

        }

    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so the load is requested directly from page
        // 1 without startRefreshing.
        pageIndex = 1;
        presenter.loadOthersList(pageIndex);
    }

    @Override
    public void onAvatarUpdateFailed(String errorMsg) {
        // Clearing the id means a later upload needs a fresh tap to choose its row again.
        selectedId = "";
        Toast.makeText(this, this.getResources().getText(R.string.toast_upload_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImageUploadFailed() {
        stopProgressDialog();
        Toast.makeText(this, this.getResources().getText(R.string.toast_upload_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAvatarUpdated(String newAvatarUrl) {
        selectedId = "";
        // The new avatar changes the row's photo state and audit branch, so the whole list is
        // reloaded from page 1.
        pageIndex = 1;
        presenter.loadOthersList(pageIndex);
    }


    @Override
    public void onImageUploaded(ImageUploadEntity result, int requestId) {
        stopProgressDialog();
        // The uploaded image's value goes with selectedId, so the presenter updates the tapped
        // entry; onAvatarUpdated then reloads the list.
        String newAvatarUrl = result.getData();
        presenter.updateAvatar(newAvatarUrl, selectedId);
    }
}
