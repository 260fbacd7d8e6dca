package com.brivomex.imaster.moblib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivomex.imaster.moblib.MobManager;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat with an IM account: the conversation's messages (own ones on the right) and a
 * text input. Opening the chat marks its messages read; received messages appear as they arrive.
 */
public class ChatActivity extends AppCompatActivity {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_TITLE = "title";

    private String mToUser;
    private EMConversation mConversation;
    private final List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private ListView mListView;
    private EditText mInput;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private final EMMessageListener mListener = messages -> mMain.post(this::reload);

    /**
     * Opens the chat with {@code imAccount}; {@code title} is shown in the toolbar (the account
     * when empty).
     */
    public static void start(Context context, String imAccount, String title) {
        if (context == null || TextUtils.isEmpty(imAccount)) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, imAccount);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startChat(Context context, String imAccount, String title) {
        start(context, imAccount, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToUser = getIntent().getStringExtra(EXTRA_USER_ID);
        if (TextUtils.isEmpty(mToUser)) {
            finish();
            return;
        }
        mToUser = mToUser.toLowerCase();
        MobManager.getInstance().loadUserProfiles(new String[]{mToUser});
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setContentView(buildView(TextUtils.isEmpty(title) ? mToUser : title));

        mConversation = EMClient.getInstance().chatManager()
                .getConversation(mToUser, EMConversation.EMConversationType.Chat, true);
        reload();
        EMClient.getInstance().chatManager().addMessageListener(mListener);
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(mListener);
        super.onDestroy();
    }

    private View buildView(String title) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));

        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(Color.parseColor("#61399c"));
        toolbar.setNavigationIcon(com.brivomex.imaster.baselib.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 56)));

        mListView = new ListView(this);
        mListView.setDivider(null);
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        int p = DensityUtils.dp2px(this, 6);
        bar.setPadding(p, p, p, p);
        mInput = new EditText(this);
        mInput.setMaxLines(4);
        bar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setAllCaps(false);
        send.setOnClickListener(v -> sendText());
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void sendText() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, mToUser);
        EMClient.getInstance().chatManager().sendMessage(message);
        mInput.setText("");
        reload();
    }

    private void reload() {
        if (mConversation == null) {
            return;
        }
        mConversation.markAllMessagesAsRead();
        mMessages.clear();
        mMessages.addAll(mConversation.getAllMessages());
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            mListView.setSelection(mMessages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = mMessages.get(position);
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            LinearLayout row = new LinearLayout(ChatActivity.this);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            int p = DensityUtils.dp2px(ChatActivity.this, 8);
            row.setPadding(p, p / 2, p, p / 2);
            TextView bubble = new TextView(ChatActivity.this);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bubble.setPadding(p, p, p, p);
            bubble.setBackgroundColor(mine ? Color.parseColor("#C9E7FF") : Color.WHITE);
            bubble.setTextColor(Color.parseColor("#333333"));
            bubble.setText(textOf(message));
            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }

    private static String textOf(EMMessage message) {
        EMMessageBody body = message.getBody();
        if (body instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) body).getMessage();
        }
        return body == null ? "" : body.toString();
    }
}
