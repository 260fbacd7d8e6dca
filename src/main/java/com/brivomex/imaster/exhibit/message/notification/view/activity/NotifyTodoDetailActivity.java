package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoData;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;
import com.brivomex.imaster.exhibit.mvp.notice.TodoDetailPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.TodoDetailView;
import com.brivomex.imaster.exhibit.mvp.notice.impl.TodoDetailPresenterImpl;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class NotifyTodoDetailActivity extends EFBaseActivity implements TodoDetailView {

    @BindView(R.id.tv_notice_todo_detail_time)
    TextView mTextNoticeTime;
    @BindView(R.id.nv_notice_todo_content)
    NoticeTodoView mNoticeView;

    @BindString(R.string.notify_todo_detail_title)
    String mSubTitle;
    @BindString(R.string.notify_todo_detail_guide_title)
    String mGuideTitle;

    private TodoDetailPresenter presenter;
    private Unbinder unbinder;
    /**
     * Defaults to true when the extra is absent. It is cleared after the first successful
     * showDetail, so this activity instance sends the list-update broadcast at most once.
     */
    private boolean unread;
    /**
     * Serves as the load key. Null means the intent carried no key, and onCreate stops early in
     * that case.
     */
    private String todoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_todo_detail);
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        // obtainIntent has already called finish here. Returning skips creating the presenter, so
        // onDestroy's null check also skips detachView.
        if (todoTime == null) {
            return;
        }
        setupToolbarAndLoad();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void setupToolbarAndLoad() {
        // The navigation arrow goes through exitToSplash rather than a plain finish, so it behaves
        // the same as the back key.
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                exitToSplash();

            }
        });
        initSubTitleName(mSubTitle);
        presenter = new TodoDetailPresenterImpl(this);
        // The result arrives later in showDetail or showNetError. The retry in showNetError
        // repeats this exact call.
        presenter.loadDetail("TODOLIST", todoTime);
    }

    @Override
    public void showDetail(NoticeTodoDetailResponse response) {
        // A null response shows the no-data view and leaves the previously bound text untouched.
        if (response == null) {
            showNoneDataView();
            return;
        }
        hiddenEmptyView();
        mTextNoticeTime.setText(response.getInviteTime());
        // mGuideTitle is a format string. The resolved invitee name fills its placeholder.
        mNoticeView.setTitle(String.format(mGuideTitle, resolveSubjectName(response)));
        List<NoticeTodoData> list = response.getList();
        List<String> contents = extractContents(list);
        mNoticeView.setContent(contents);
        // The list-update actions are broadcast only on the first render of an item opened as
        // unread, so list screens refetch their read state.
        if (unread) {
            unread = false;
            //发送广播，通知列表页请求网络
            BroadcastHelper.getInstance().send(this, "com.message.list.update", "com.notify.list.update");
        }
    }

    @Override
    public void showNetError(String errMsg) {
        showNetErrorView(errMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                // The retry checks connectivity before showing the loading view. When offline,
                // only a toast appears and no request is made.
                if (NetworkUtils.isNetworkAvailable(NotifyTodoDetailActivity.this)) {
                    showLoadingView();
                    presenter.loadDetail("TODOLIST", todoTime);
                } else {
                    showToast(getResources().getString(R.string.toast_nouse));
                }
            }
        });
    }

    /**
     * 显示的被邀请人名称规则为：收到消息时存在名称，显示收到消息时的名称；收到消息时没有名称显示当前登录用户名称；收到消息的真实名称为空显示当前登录用户名称
     */
    private String resolveSubjectName(NoticeTodoDetailResponse response) {
        // The name from the response wins. Otherwise the logged-in user's name is used, and an
        // empty string is used when there is no user info, so the format never receives a missing
        // value from this method.
        if (response != null && !TextUtils.isEmpty(response.getSubjectName())) {
            return response.getSubjectName();
        }
        UserInfoNew info = UserHelper.getInstance().getUserInfo();
        return info != null ? info.getName() : "";
    }

    /**
     * 提取其中的结构化内容 content字段为需要的内容
     */
    private List<String> extractContents(List<NoticeTodoData> list) {
        // Always returns a non-null list. Null entries and entries with empty content are dropped.
        // For example, three items whose second has empty content give two strings.
        List<String> contents = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return contents;
        }

        for (NoticeTodoData data : list) {
            if (data != null && !TextUtils.isEmpty(data.getContent())) {
                contents.add(data.getContent());
            }
        }
        return contents;
    }

    private void obtainIntent() {
        Intent intent = getIntent();
        // An absent extra counts as unread, which triggers the list-update broadcast after
        // loading.
        unread = intent.getBooleanExtra("isUnRead", true);
        todoTime = intent.getStringExtra("todoTime");
        if (todoTime == null) {
            exitToSplash();
        }
    }

    private void exitToSplash() {
        // When nothing lies beneath this activity in its task, SplashActivity is started first, so
        // finishing does not leave the task without a screen.
        if (isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) so that it follows the same path as the
        // toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToSplash();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The extra keys must match the ones read in obtainIntent.
     */
    public static void start(Context context, String todoTime, boolean unread) {
        Intent intent = new Intent(context, NotifyTodoDetailActivity.class);
        intent.putExtra("todoTime", todoTime);
        intent.putExtra("isUnRead", unread);
        context.startActivity(intent);
    }

}
