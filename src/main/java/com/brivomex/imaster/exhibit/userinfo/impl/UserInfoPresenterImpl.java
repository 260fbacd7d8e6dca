/*
 * Loads the signed-in user's profile, vouchers, chat history and manual append URL for a user-info
 * screen, and records the login. Profile loading hands UserInfoTask to TaskExecutor and gets the
 * result back through onResult, which this class implements as a TaskCallback. Voucher and
 * manual-URL requests either update the view, store data locally or show errors. Chat records are
 * fetched from the server as a list of accounts, and then each account's history is pulled through
 * the chat SDK and only logged. markLoggedIn writes the login state on a pool thread.
 */
package com.brivomex.imaster.exhibit.userinfo.impl;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.utils.task.TaskCallback;
import com.brivomex.imaster.baselib.utils.task.TaskExecutor;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.callback.UserInfoPresenter;
import com.brivomex.imaster.exhibit.callback.UserInfoView;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.im.entity.ImRecord;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetAllVoucherRequest;
import com.brivomex.imaster.exhibit.model.request.GetImRecordRequest;
import com.brivomex.imaster.exhibit.model.request.SourceObtainManualRequest;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.model.response.UnaccalimedVoucherResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own TaskCallback so that loadUserInfo can pass itself to TaskExecutor.
 */
public class UserInfoPresenterImpl implements UserInfoPresenter, TaskCallback<UserInfoNew> {

    private UserInfoView mView;

    public UserInfoPresenterImpl(UserInfoView view) {
        mView = view;
    }

    @Override
    public void loadVouchers() {
        GetAllVoucherRequest request = new GetAllVoucherRequest();

        new BaseNewRequest<>(request)
                .post(new EFDataCallback<UnaccalimedVoucherResponse>(UnaccalimedVoucherResponse.class) {
                    @Override
                    public void onDataSuccess(UnaccalimedVoucherResponse result) {
                        // A null response, or a list that CollectionUtils.isNullOrEmpty rejects,
                        // returns without calling the view, so the screen gets neither vouchers
                        // nor an error.
                        if (result == null) {
                            return;
                        }

                        List<String> list = result.getDataList();
                        if (CollectionUtils.isNullOrEmpty(list)) {
                            return;
                        }

                        mView.showVouchers(list);
                    }

                    // Unlike onFailed, this runs the base class handling first and then shows the
                    // same message.
                    @Override
                    public void onDevFailed(String s) {
                        super.onDevFailed(s);
                        mView.showError(s);
                    }

                    @Override
                    public void onFailed(String s) {
                        mView.showError(s);
                    }
                });
    }

    /**
     * The profile reaches the view through onResult, not through a return value here.
     */
    @Override
    public void loadUserInfo() {
        TaskExecutor.getInstance().execute(new UserInfoTask(), this);
    }

    /**
     * Asks the server for the chat records of one exhibit. For each record that has a chat
     * account, it pulls that account's message history from the chat SDK and logs it; nothing goes
     * to the view.
     */
    @Override
    public void loadImRecords(String exhibitId) {
        GetImRecordRequest request = GetImRecordRequest.createRequest(exhibitId);
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<ImRecord>(ImRecord.class) {
                    @Override
                    public void onDataSuccess(ImRecord result) {
                        if (result != null && result.getList().size() > 0) {
                            for (final ImRecord.ListBean bean : result.getList()) {
                                // Records with an empty chat account are skipped.
                                if (!TextUtils.isEmpty(bean.getEasemobAccount())) {
                                    // Each account gets a new single-thread executor, so several
                                    // accounts' histories are fetched in parallel rather than one
                                    // after another.
                                    ExecutorService executor = Executors.newSingleThreadExecutor();
                                    executor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                LogUtils.debug("fetch ImRecord : " + JsonUtils.toJson(bean));
                                                // Passing true makes the SDK create the local
                                                // conversation if it does not exist yet.
                                                EMClient.getInstance().chatManager()
                                                        .getConversation(bean.getEasemobAccount(), EMConversation.EMConversationType.Chat, true);
                                                String from = "";
                                                // Requests up to 10000 messages of the account's
                                                // history from the server in one page.
                                                EMCursorResult<EMMessage> cursorResult = EMClient.getInstance().chatManager()
                                                        .fetchHistoryMessages(bean.getEasemobAccount(), EaseCommonUtils.getConversationType(1), 10000, from);
                                                LogUtils.debug("fetch " + bean.getEasemobAccount() + " size:" + cursorResult.getData().size());
                                                // Messages are only logged: file messages by file
                                                // name, text messages by content, and other body
                                                // types not at all.
                                                for (EMMessage message : cursorResult.getData()) {
                                                    if (message.getBody() instanceof EMNormalFileMessageBody) {
                                                        LogUtils.debug("fetch EMNormalFileMessageBody " + ((EMNormalFileMessageBody) message.getBody()).getFileName());
                                                    } else if (message.getBody() instanceof EMTextMessageBody) {
                                                        LogUtils.debug("fetch EMTextMessageBody " + ((EMTextMessageBody) message.getBody()).getMessage());
                                                    }
                                                }
                                            } catch (HyphenateException e) {
                                                // A failed fetch is printed and ends only this
                                                // account's task; other accounts carry on.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    // shutdown does not cancel the submitted task. It lets the
                                    // task finish and then lets the executor's thread end, so no
                                    // idle thread is left behind per account.
                                    executor.shutdown();
                                }
                            }
                        }
                    }

                    // Failures here are only logged; the view is not told.
                    @Override
                    public void onDevFailed(String s) {
                        super.onDevFailed(s);
                        LogUtils.error(s);
                    }

                    @Override
                    public void onFailed(String s) {
                        LogUtils.error(s);
                    }
                });
    }

    /**
     * Runs on a ThreadPoolManager thread, so the caller returns before the state is saved. The
     * preference is written before the user helper marks the user as logged in.
     */
    @Override
    public void markLoggedIn() {
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SharePreferHelper.setLoginState();
                UserHelper.getInstance().markUserLoggedIn();
            }
        });
    }

    /**
     * The null check skips delivery when the view passed to the constructor was null.
     */
    @Override
    public void onResult(UserInfoNew result) {
        if (mView != null) {
            mView.showUserInfo(result);
        }
    }

    /**
     * Needs the cached user info for the exhibitor id and returns before sending any request if
     * none exists. A non-null response is stored through LocalHelper rather than sent to the view,
     * and both kinds of failure show a toast.
     */
    @Override
    public void loadManualAppendUrl() {
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        SourceObtainManualRequest request = new SourceObtainManualRequest();

        if (userInfo == null) {
            return;
        }

        request.actorId = userInfo.getExhibitorId();

        new BaseNewRequest<>(request)
                .post(new EFDataCallback<SourceObtainManualResponse>(SourceObtainManualResponse.class) {
                    @Override
                    public void onDataSuccess(SourceObtainManualResponse result) {
                        if (result == null) {
                            return;
                        }

                        LocalHelper.putManualAppendUrlData(result);
                    }

                    @Override
                    public void onDevFailed(String s) {
                        ToastUtils.show(BaseApp.getApp(), s);
                    }

                    @Override
                    public void onFailed(String s) {
                        ToastUtils.show(BaseApp.getApp(), s);
                    }
                });
    }

}
