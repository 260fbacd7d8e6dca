/*
 * Shows the IM chat list: each one-to-one conversation known to the EMClient chat manager becomes
 * an IMListBean row. Each row takes its title and avatar from the local record that EFDBHelper
 * returns. initData rebuilds all rows from scratch, and it runs on resume, when the fragment is
 * shown again, after a delete, and on incoming messages through the main-thread handler.
 * onDestroyView drops the message listener and any pending posts before the adapter is nulled,
 * which makes any later initData call return at once.
 */
package com.brivomex.imaster.exhibit.message.im.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.message.im.adapter.IMListAdapter;
import com.brivomex.imaster.exhibit.message.im.entity.IMListBean;
import com.brivomex.imaster.exhibit.message.im.view.widget.TouchRecyclerView;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class MessageIMFragment extends BaseFragment2 {
    @BindView(R.id.message_rv_im_content)
    TouchRecyclerView mRecyclerView;

    // The chat list: the IM conversations, newest first, titled from the local conversation
    // records (EFDBHelper); a row opens the chat, delete removes the conversation.
    private Unbinder unbinder;
    private IMListAdapter adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posting to the main looper lets the rebuild touch views whatever thread delivers the
     * callback; the message list itself is ignored because initData rereads every conversation.
     */
    private final EMMessageListener messageListener = messages -> mainHandler.post(this::initData);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_im, container, false);
        unbinder = ButterKnife.bind(this, root);
        adapter = new IMListAdapter(getContext());
        adapter.setItemActionListener(new IMListAdapter.ItemActionListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The position may be -1 when the row is no longer bound, and the data may have
                // changed since the click, so out-of-range positions are ignored.
                if (position < 0 || position >= adapter.getData().size()) {
                    return;
                }
                // The open menu is closed before the rows are replaced, so openedMenu does not
                // keep pointing at a view from the old rows.
                if (adapter.hasOpenMenu()) {
                    adapter.closeMenu();
                }
                // The true flag also asks the chat manager to remove the conversation's stored
                // messages.
                EMClient.getInstance().chatManager().deleteConversation(adapter.getData().get(position).easemobId, true);
                initData();
            }

            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < adapter.getData().size()) {
                    IMListBean bean = adapter.getData().get(position);
                    ChatActivity.start(getContext(), bean.easemobId, bean.title);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // The listener and then all queued posts are removed before the adapter is nulled, so a
        // late message cannot rebuild a destroyed list; initData's null check covers anything that
        // still runs.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
        adapter = null;
    }

    /** (Re)builds the rows from the IM conversations. */
    @Override
    public void initData() {
        if (adapter == null || getContext() == null) {
            return;
        }
        List<IMListBean> rows = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only one-to-one chats are listed; group and other conversation types are skipped.
            if (conversation.getType() != EMConversation.EMConversationType.Chat) {
                continue;
            }
            IMListBean bean = new IMListBean();
            bean.easemobId = conversation.conversationId();
            String[] record = EFDBHelper.getIMConversation(bean.easemobId);
            // The record is read as the title at index 0 and the avatar URL at index 1. With no
            // record or an empty title, the conversation id becomes the title: for example, id
            // "u42" with no record gives title "u42" and a null url.
            bean.title = record != null && !TextUtils.isEmpty(record[0]) ? record[0] : bean.easemobId;
            bean.url = record != null ? record[1] : null;
            EMMessage last = conversation.getLastMessage();
            // A conversation with no last message gets empty content and time rather than being
            // dropped.
            bean.content = last == null ? "" : summary(last);
            bean.time = last == null ? "" : formatTime(last.getMsgTime());
            rows.add(bean);
        }
        adapter.setNewData(rows);
        // The empty-state view is looked up in the root on each rebuild; if it is absent, nothing
        // happens.
        View empty = getView() == null ? null : getView().findViewById(R.id.tv_message_im_empty);
        if (empty != null) {
            empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private String summary(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                // A text message shows its text, the other listed types show a localised label,
                // and any other type shows nothing.
                return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return getString(R.string.im_list_image);
            case VOICE:
                return getString(R.string.im_list_voice);
            case VIDEO:
                return getString(R.string.im_list_video);
            case LOCATION:
                return getString(R.string.im_list_location);
            case FILE:
                return getString(R.string.im_list_file);
            default:
                return "";
        }
    }

    private static String formatTime(long time) {
        // Zero or negative times give an empty string; a time from today is formatted as
        // hour:minute, such as "09:05", and any other time as year-month-day.
        if (time <= 0) {
            return "";
        }
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
