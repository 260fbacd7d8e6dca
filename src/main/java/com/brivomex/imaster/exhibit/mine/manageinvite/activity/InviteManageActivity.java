/*
 * Shows five invitation counts and opens the matching list screen when a row is tapped. onCreate
 * binds the views, creates the presenter, registers for ACTION_COUNT_UPDATE and starts the first
 * load. Each load turns the refresh spinner on and asks the presenter for the counts. The
 * presenter answers through one of the three InviteCountView callbacks, and each of them turns the
 * spinner off again. Pull-to-refresh and every ACTION_COUNT_UPDATE broadcast run that same load,
 * so the counts follow changes made in the list screens.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.invite.impl2.InviteCountPresenterImpl;
import com.brivomex.imaster.exhibit.invite3.InviteCountPresenter;
import com.brivomex.imaster.exhibit.invite3.InviteCountView;
import com.brivomex.imaster.exhibit.model.response.InviteCountResponse;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

/**
 * 邀约管理: how many invitations I sent (pending / confirmed / rejected) and received (pending /
 * confirmed); a count opens its list. Counts reload whenever a list changes an invitation.
 */
public class InviteManageActivity extends EFBaseActivity implements InviteCountView {

    private SwipeRefreshLayout refreshLayout;
    private TextView sentPendingText;
    private TextView sentApprovedText;
    private TextView sentRejectedText;
    private TextView receivedPendingText;
    private TextView receivedApprovedText;

    private InviteCountPresenter presenter;

    /**
     * Kept in a field because onDestroy must hand the same instance to unregister. Every broadcast
     * reloads all five counts, whatever the intent carries.
     */
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_manage);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.invite_manage_title), true)
                .setNavigationOnClickListener(v -> finish());

        refreshLayout = findViewById(R.id.srl_invite_manage);
        refreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        refreshLayout.setOnRefreshListener(this::loadCount);
        sentPendingText = findViewById(R.id.tv_invite_sent_pending);
        sentApprovedText = findViewById(R.id.tv_invite_sent_confirmed);
        sentRejectedText = findViewById(R.id.tv_invite_sent_rejected);
        receivedPendingText = findViewById(R.id.tv_invite_received_pending);
        receivedApprovedText = findViewById(R.id.tv_invite_received_confirmed);

        // Tab indexes follow SendInviteActivity.createPages: 0 pending, 1 confirmed, 2 rejected.
        // The "all" link also passes 0, so it lands on the pending list.
        findViewById(R.id.ll_invite_sent_pending).setOnClickListener(v -> openSent(0));
        findViewById(R.id.ll_invite_sent_confirmed).setOnClickListener(v -> openSent(1));
        findViewById(R.id.ll_invite_sent_rejected).setOnClickListener(v -> openSent(2));
        findViewById(R.id.tv_invite_sent_all).setOnClickListener(v -> openSent(0));
        // ReceiveInviteActivity has two pages, 0 pending and 1 confirmed. Its "all" link opens tab
        // 0 as well.
        findViewById(R.id.ll_invite_received_pending).setOnClickListener(v -> openReceived(0));
        findViewById(R.id.ll_invite_received_confirmed).setOnClickListener(v -> openReceived(1));
        findViewById(R.id.tv_invite_received_all).setOnClickListener(v -> openReceived(0));

        // The presenter must exist before the receiver is registered and before the first
        // loadCount, because both paths call presenter.loadInviteCount(). refreshLayout is bound
        // above for the same reason, since loadCount touches it first.
        presenter = new InviteCountPresenterImpl(this);
        BroadcastHelper.getInstance().register(this, countReceiver, InviteTabsActivity.ACTION_COUNT_UPDATE);
        loadCount();
    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.getInstance().unregister(countReceiver);
        super.onDestroy();
    }

    /**
     * Shows the spinner before asking; whichever callback answers hides it again. A pull has
     * already set it, so setting it again is harmless.
     */
    private void loadCount() {
        refreshLayout.setRefreshing(true);
        presenter.loadInviteCount();
    }

    private void openSent(int tab) {
        // When ClickUtils.isFastDoubleClick() returns true, the tap is dropped and no screen
        // starts.
        if (!ClickUtils.isFastDoubleClick()) {
            SendInviteActivity.start(this, tab);
        }
    }

    private void openReceived(int tab) {
        if (!ClickUtils.isFastDoubleClick()) {
            ReceiveInviteActivity.start(this, tab);
        }
    }

    @Override
    public void showInviteCount(InviteCountResponse response) {
        refreshLayout.setRefreshing(false);
        // A null response only stops the spinner; the previous numbers stay on screen.
        if (response == null) {
            return;
        }
        // String.valueOf turns each count into text. A bare int passed to setText would be taken
        // as a string resource id.
        sentPendingText.setText(String.valueOf(response.getSentPending()));
        sentApprovedText.setText(String.valueOf(response.getSentApproved()));
        sentRejectedText.setText(String.valueOf(response.getSentRejected()));
        receivedPendingText.setText(String.valueOf(response.getReceivedPending()));
        receivedApprovedText.setText(String.valueOf(response.getReceivedApproved()));
    }

    @Override
    public void showInviteCountError(String message) {
        refreshLayout.setRefreshing(false);
        // Only the message is shown; the counts are left as they were.
        showToast(message);
    }

    @Override
    public void showStateCodeError(String message) {
        // State-code errors stop the spinner without a toast or any change to the counts.
        refreshLayout.setRefreshing(false);
    }
}
