/*
 * Shows whether the account has WeChat bound and lets the user bind or unbind by tapping the
 * account row. Bind info is requested from the presenter on every onResume. onBindInfoLoaded sets
 * mBound and the status text, and mBound decides what a tap does. When bound, a tap opens a
 * confirm dialog that calls unbindAccount. When unbound, it sends a SendAuth request through the
 * app's WeChat API after writing "mine_bind" into BindInfoHolder. The unbind result returns
 * through onUnbindSuccess or onUnbindFailed, and both close the progress dialog opened before the
 * request.
 */
package com.brivomex.imaster.exhibit.mine.bindaccount.view;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.response.GetBindInfoResponse;
import com.brivomex.imaster.exhibit.presenter.bind.BindInfoHolder;
import com.brivomex.imaster.exhibit.presenter.bind.BindModel;
import com.brivomex.imaster.exhibit.presenter.bind.BindView2;
import com.brivomex.imaster.exhibit.presenter.bind.impl.BindModelImpl;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.autolayout.AutoRelativeLayout;

public class BindAccountActivity extends EFBaseActivity implements BindView2 {


    @BindView(R.id.bind_state)
    TextView mBindStateView;
    @BindView(R.id.mine_bind_account)
    AutoRelativeLayout mBindAccountLayout;
    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    private BindModel mPresenter;
    /**
     * False until bind info reports a bound account, and set back to false by a successful unbind;
     * it selects the unbind or bind path in onViewClicked.
     */
    private boolean mBound;

    /**
     * 获取绑定信息
     */
    private void loadBindInfo() {
        showLoadingView();
        mPresenter.loadBindInfo();
    }

    private void initPresenter() {
        mPresenter = new BindModelImpl(this);
    }

    /**
     * 初始化TitleBar
     */
    private void initToolbar() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.title_mine_bind_account), Boolean.valueOf(true))
                .setNavigationOnClickListener(v -> finish());

    }

    @Override
    public void onUnbindSuccess() {
        // The local state and text are updated directly; the server state is next read on the
        // following onResume.
        mBound = false;
        stopProgressDialog();
        showToast("操作成功");
        mBindStateView.setText("未绑定");
    }

    @Override
    public void onUnbindFailed(String message) {
        stopProgressDialog();
        showToast(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        initToolbar();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return to the screen, so the status is re-read each
        // time the activity comes to the front.
        loadBindInfo();
    }

    @OnClick(R.id.mine_bind_account)
    public void onViewClicked() {
        // Before bind info has loaded, mBound is still false, so a tap takes the bind path.
        if (mBound) {
            DialogUtils.showConfirmDialog(this, "解绑后无法使用微信登录，是否确认解绑？",
                    "确认解绑",
                    "取消",
                    false,
                    ThemeUtils.getThemeColor(),
                    getResources().getColor(R.color.color6E7580),
                    (dialog, which) -> {
                        dialog.dismiss();
                        // This dialog is closed only by onUnbindSuccess or onUnbindFailed.
                        startProgressDialog(mDialogLoading);
                        mPresenter.unbindAccount();
                    }, (dialog, which) -> dialog.dismiss()
            );
        } else {
            // Without an installed WeChat client, the tap shows a toast and nothing is sent.
            if (!App.getInstance().getWxApi().isWXAppInstalled()) {
                Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }

            // The marker is stored in the shared BindInfoHolder singleton before the request
            // leaves, so it is already set when the authorization result is handled.
            BindInfoHolder.getInstance().setAccount("mine_bind");

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";

            App.getInstance().getWxApi().sendReq(req);

        }
    }

    @Override
    public void onBindInfoFailed(String message) {
        showNetErrorView(message, v -> loadBindInfo());
    }

    @Override
    public void onBindInfoLoaded(GetBindInfoResponse response) {
        // The empty view is hidden even for a null response, in which case the previous status
        // text stays.
        hiddenEmptyView();
        if (response == null) {
            return;
        }
        String wechatUserName = response.getWechatUserName();
        // The bound flag is taken from the response, and the WeChat user name is shown only when
        // bound.
        mBound = response.isWechatBindStatus();
        if (mBound) {
            mBindStateView.setText(wechatUserName);
        } else {
            mBindStateView.setText("未绑定");
        }
    }


}
