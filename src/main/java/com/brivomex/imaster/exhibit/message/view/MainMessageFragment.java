/*
 * Hosts two child pages in one container and shows one at a time, with an unread badge on the
 * notification tab. onCreateView binds the views, hides the tab bar when IM is off and registers
 * for the unread broadcast. onActivityCreated picks the starting tab from saved state and shows
 * it. Tab changes go through showPage, which hides the other child fragment, adds or shows the
 * chosen one and records it in currentTag, which saved state keeps. The badge refreshes on start,
 * on each unread broadcast and when the fragment is shown again.
 */
package com.brivomex.imaster.exhibit.message.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.chat.media.UnreadCounter;
import com.brivomex.imaster.exhibit.message.im.view.fragment.MessageIMFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.MessageNotifyFragment;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

/**
 * The Message tab of the main screen: the notification centre (MessageNotifyFragment) and, when IM
 * is enabled in the app config, the chat list (MessageIMFragment), switched by two buttons that
 * carry their unread counts.
 */
public class MainMessageFragment extends BaseFragment2 {

    /**
     * Fragment tags, used both to find existing child fragments and as the saved-state value.
     */
    private static final String TAG_NOTIFY = "MessageNotify";
    private static final String TAG_IM = "MessageIM";

    private View rootView;
    private RadioGroup tabGroup;
    private RadioButton notifyTab;
    private RadioButton chatTab;
    private TextView notifyBadge;
    /**
     * Tag of the page now shown; null until the first showPage and again after onDestroyView.
     */
    private String currentTag;

    /**
     * Only the "com.message.list.update" action refreshes the badge; other actions are ignored.
     */
    private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals("com.message.list.update", intent.getAction())) {
                refreshBadge();
            }
        }
    };

    public MainMessageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_message, container, false);
        View titleBar = rootView.findViewById(R.id.ll_main_message_title_bar);
        titleBar.setBackground(ThemeUtils.getThemeBackground());
        // Top padding equal to the status bar height keeps the title content below the status bar.
        titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(App.getInstance()), 0, 0);
        tabGroup = rootView.findViewById(R.id.rg_main_message_tabs);
        notifyTab = rootView.findViewById(R.id.rb_main_message_notify);
        chatTab = rootView.findViewById(R.id.rb_main_message_chat);
        notifyBadge = rootView.findViewById(R.id.tv_main_message_notify_badge);

        boolean imEnabled = AppConfigHelper.isImEnabled();
        chatTab.setVisibility(imEnabled ? View.VISIBLE : View.GONE);
        // With IM off the whole tab bar is hidden, leaving only the notification page.
        tabGroup.setVisibility(imEnabled ? View.VISIBLE : View.GONE);
        // Fires when the checked button changes, including through the setChecked calls in
        // onActivityCreated.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_main_message_chat) {
                showPage(TAG_IM);
            } else {
                showPage(TAG_NOTIFY);
            }
        });
        // Paired with the unregister call in onDestroyView.
        BroadcastHelper.getInstance().register(mContext, unreadReceiver, "com.message.list.update");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String restored = savedInstanceState == null ? null : savedInstanceState.getString("currentTag");
        // IM is restored only if the chat tab is visible, so a saved IM tab falls back to
        // notifications when IM is now off.
        if (TextUtils.equals(TAG_IM, restored) && chatTab.getVisibility() == View.VISIBLE) {
            chatTab.setChecked(true);
        } else {
            notifyTab.setChecked(true);
        }
        // Checking a button that is already checked fires no change, so the notification page is
        // shown here if no page has been shown yet.
        if (currentTag == null) {
            showPage(TAG_NOTIFY);
        }
        refreshBadge();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated to restore the tab.
        outState.putString("currentTag", currentTag);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshBadge();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.getInstance().unregister(unreadReceiver);
        // Reset so that the next view starts with no page marked as shown and showPage isn't
        // skipped.
        currentTag = null;
    }

    @Override
    public void initData() {
    }

    private void showPage(String tag) {
        // Skips a repeated request and any request while the fragment isn't attached, when the
        // child manager can't be used.
        if (TextUtils.equals(tag, currentTag) || !isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment target = fm.findFragmentByTag(tag);
        // The other tag of the pair; for TAG_IM it looks up the notification page.
        Fragment other = fm.findFragmentByTag(TAG_NOTIFY.equals(tag) ? TAG_IM : TAG_NOTIFY);
        if (other != null && !other.isHidden()) {
            transaction.hide(other);
            other.setUserVisibleHint(false);
        }
        // A child fragment restored by the manager is found by its tag and shown, so it is not
        // added twice.
        if (target == null) {
            target = TAG_NOTIFY.equals(tag) ? new MessageNotifyFragment() : new MessageIMFragment();
            transaction.add(R.id.fl_main_message_content, target, tag);
        } else {
            transaction.show(target);
        }
        // Allows a commit after state was saved, at the cost that the change can be lost.
        transaction.commitAllowingStateLoss();
        target.setUserVisibleHint(true);
        currentTag = tag;
    }

    private void refreshBadge() {
        // The receiver or onHiddenChanged may call this before the view exists.
        if (notifyBadge == null) {
            return;
        }
        int count = UnreadCounter.getCount();
        if (count > 0) {
            notifyBadge.setVisibility(View.VISIBLE);
            // Caps the label: 120 shows "99+", 7 shows "7", and 0 or less hides the badge.
            notifyBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            notifyBadge.setVisibility(View.GONE);
        }
    }
}
