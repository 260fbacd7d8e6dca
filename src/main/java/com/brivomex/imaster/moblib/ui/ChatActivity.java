/*
 * Shows and sends one IM conversation in a single fragment. start checks the account and launches
 * the activity; onCreate mounts ChatFragment with the same extras; the fragment opens the
 * conversation under the lower-cased account, fills mMessages through reload and registers a
 * message listener that onDestroyView removes. Each message sent here, and each received message
 * of this conversation, is also posted to the server as a record by addRecord. Names and avatars
 * come from MobManager's profile cache, and avatar taps are routed through UserInfoAspect.
 */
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivomex.imaster.baselib.R;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.im.entity.ImRecord;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.point.UserInfoAspect;
import com.brivomex.imaster.moblib.MobManager;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseBaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat with an IM account ({@link ChatFragment}): the conversation's messages (own ones
 * on the right), each with its sender's avatar, and a text input. Opening the chat marks its
 * messages read; received messages appear as they arrive.
 */
public class ChatActivity extends AppCompatActivity {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_TITLE = "title";

    /**
     * Opens the chat with {@code imAccount}; {@code title} is shown in the toolbar (the account
     * when empty).
     */
    public static void start(Context context, String imAccount, String title) {
        // A null context or an empty account opens nothing, so the fragment can rely on a
        // non-empty user id.
        if (context == null || TextUtils.isEmpty(imAccount)) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, imAccount);
        intent.putExtra(EXTRA_TITLE, title);
        // Android requires a new task when an activity is started from a context that is not an
        // activity, such as the application, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start, under a second name.
     */
    public static void startChat(Context context, String imAccount, String title) {
        start(context, imAccount, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards launches that bypass start; without an account the fragment would fail
        // lower-casing a null id.
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_USER_ID))) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        // The container needs an id so the transaction can target it and a fragment restored after
        // recreation finds its container again.
        root.setId(android.R.id.list_container);
        setContentView(root);
        // After recreation the fragment manager restores the fragment itself, so adding another
        // one here would show the chat twice.
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow adds the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        }
    }

    /** The chat itself; its avatar clicks go through {@link UserInfoAspect} (the sender's card). */
    public static class ChatFragment extends EaseBaseFragment {

        /**
         * Static description of onAvatarClick (public, one String parameter named username,
         * returning void) from which each tap's join point is built.
         */
        private static final JoinPoint.StaticPart onAvatarClickPointcut;

        static {
            Factory factory = new Factory("ChatActivity.java", ChatFragment.class);
            onAvatarClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAvatarClick",
                    "com.brivomex.imaster.moblib.ui.ChatActivity$ChatFragment", "java.lang.String", "username", "", "void"), 0);
        }

        private String mToUser;
        private String mTitle;
        private EMConversation mConversation;
        private final List<EMMessage> mMessages = new ArrayList<>();
        private MessageAdapter mAdapter;
        private ListView mListView;
        private EditText mInput;
        private final Handler mMain = new Handler(Looper.getMainLooper());

        /**
         * Posts to the main looper so mMessages and the adapter are only touched on the UI thread;
         * only messages of this conversation are recorded, but the list is reloaded once per batch
         * regardless.
         */
        private final EMMessageListener mListener = messages -> mMain.post(() -> {
            for (EMMessage message : messages) {
                if (mToUser.equals(message.conversationId())) {
                    addRecord(message);
                }
            }
            reload();
        });

        @Override
        public View onCreateView(@NonNull android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Lower-casing matches the key form of the profile cache and the id compared in the
            // listener: "Alice01" and "alice01" both become "alice01".
            mToUser = getArguments().getString(EXTRA_USER_ID).toLowerCase();
            // Creates an empty profile entry for the partner if none exists, so later setProfile
            // calls fill that same entry.
            MobManager.getInstance().loadUserProfiles(new String[]{mToUser});
            String title = getArguments().getString(EXTRA_TITLE);
            // An empty or missing title falls back to the account; this title is also what
            // addRecord sends.
            mTitle = TextUtils.isEmpty(title) ? mToUser : title;
            View view = buildView(mTitle);

            // The final true asks the SDK to create the conversation when none exists yet, so a
            // first chat still has one to read and mark.
            mConversation = EMClient.getInstance().chatManager()
                    .getConversation(mToUser, EMConversation.EMConversationType.Chat, true);
            // Fills the list at open, which also marks the conversation read.
            reload();
            // Registered only after buildView has created the list and adapter that the listener's
            // reload uses.
            EMClient.getInstance().chatManager().addMessageListener(mListener);
            return view;
        }

        @Override
        public void onDestroyView() {
            // Pairs with the add in onCreateView; without it, posted reloads would keep touching
            // views that no longer exist.
            EMClient.getInstance().chatManager().removeMessageListener(mListener);
            super.onDestroyView();
        }

        /** Shows the user's card: the body runs through UserInfoAspect, as woven advice would run it. */
        public void onAvatarClick(String username) {
            // The join point carries this fragment as both this and target, and username as its
            // only argument, matching the static part above.
            JoinPoint joinPoint = Factory.makeJP(onAvatarClickPointcut, this, this, username);
            try {
                UserInfoAspect.aspectOf().aroundJointPoint((ProceedingJoinPoint) joinPoint);
            } catch (Throwable thrown) {
                // Any Throwable from the aspect, checked ones included, is rethrown unchecked
                // because the method declares no exceptions.
                throw new IllegalStateException(thrown);
            }
        }

        /** Records the conversation on the server (IM_ADD_RECORD), so it is listed at the next login. */
        private void addRecord(EMMessage message) {
            // The avatar comes from the cached profile and stays null until one has been set.
            MobManager.UserManager.Profile profile = MobManager.getInstance().getUserManager().getProfile(mToUser);
            // Record fields: current IM user, partner account, the title shown in the toolbar,
            // partner avatar and the message time.
            ImRecord.ListBean record = ImRecord.ListBean.createBean(EMClient.getInstance().getCurrentUser(), mToUser, mTitle,
                    profile == null ? null : profile.avatar, message.getMsgTime());
            // Fire and forget: both callbacks ignore the outcome, so a failed record is neither
            // retried nor reported.
            new BaseNewRequest<>(record).post(new EFDataCallback<Object>(Object.class) {
                @Override
                public void onDataSuccess(Object data) {
                }

                @Override
                public void onFailed(String message) {
                }
            });
        }

        private View buildView(String title) {
            Context context = requireContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.parseColor("#F5F5F5"));

            Toolbar toolbar = new Toolbar(context);
            toolbar.setTitle(title);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.parseColor("#61399c"));
            toolbar.setNavigationIcon(com.brivomex.imaster.baselib.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
            // Toolbar is 56 dp high, converted to pixels.
            root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, 56)));

            mListView = new ListView(context);
            mListView.setDivider(null);
            // Always-scroll transcript mode keeps the newest message in view as items are added.
            mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            mAdapter = new MessageAdapter();
            mListView.setAdapter(mAdapter);
            // Height 0 with weight 1 lets the list take all space left between the toolbar and the
            // input bar.
            root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setBackgroundColor(Color.WHITE);
            int p = DensityUtils.dp2px(context, 6);
            bar.setPadding(p, p, p, p);
            mInput = new EditText(context);
            mInput.setId(R.id.et_content);
            // The input grows up to four lines, then scrolls.
            mInput.setMaxLines(4);
            bar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(context);
            send.setText(R.string.chat_send);
            send.setAllCaps(false);
            send.setOnClickListener(v -> sendText());
            bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }

        private void sendText() {
            // Trimmed, so input made only of whitespace sends nothing.
            String text = mInput.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(text, mToUser);
            EMClient.getInstance().chatManager().sendMessage(message);
            // Recorded and cleared without waiting for the send's outcome.
            addRecord(message);
            mInput.setText("");
            // Rebuilds the list from the conversation so the new message is shown.
            reload();
        }

        private void reload() {
            // Nothing to show or mark without a conversation.
            if (mConversation == null) {
                return;
            }
            // Marks all read on every reload, so messages arriving while the chat is open are not
            // left unread.
            mConversation.markAllMessagesAsRead();
            mMessages.clear();
            // The list is replaced wholesale rather than appended, so repeated reloads never
            // duplicate messages.
            mMessages.addAll(mConversation.getAllMessages());
            mAdapter.notifyDataSetChanged();
            if (!mMessages.isEmpty()) {
                // Example: with 5 messages the selection is position 4, the latest one.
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
                // Positions serve as ids; the list is rebuilt on every reload and has no stable
                // ids.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is built on every call; convertView is not reused.
                EMMessage message = mMessages.get(position);
                // Direction SEND marks the current user's own messages, which go on the right.
                boolean mine = message.direct() == EMMessage.Direct.SEND;
                LinearLayout row = new LinearLayout(requireContext());
                row.setGravity(mine ? Gravity.END : Gravity.START);
                int p = DensityUtils.dp2px(requireContext(), 8);
                row.setPadding(p, p / 2, p, p / 2);
                TextView bubble = new TextView(requireContext());
                bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                bubble.setPadding(p, p, p, p);
                bubble.setBackgroundColor(mine ? Color.parseColor("#C9E7FF") : Color.WHITE);
                bubble.setTextColor(Color.parseColor("#333333"));
                bubble.setText(textOf(message));
                ImageView avatar = new ImageView(requireContext());
                avatar.setId(R.id.iv_avatar);
                // Looked up by sender, so own messages show the current user's avatar as set
                // through setCurrentUserAvatar.
                MobManager.UserManager.Profile profile = MobManager.getInstance().getUserManager().getProfile(message.getFrom());
                // A null URL or a failed load shows the placeholder, as it is set for both cases.
                Glide.with(avatar).load(profile == null ? null : profile.avatar)
                        .placeholder(R.drawable.icon_user_circle_placeholder).error(R.drawable.icon_user_circle_placeholder).into(avatar);
                avatar.setOnClickListener(v -> onAvatarClick(message.getFrom()));
                int size = DensityUtils.dp2px(requireContext(), 40);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(p, 0, p, 0);
                row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // For own messages the avatar goes after the bubble (index 1), on the right; for
                // received ones before it (index 0).
                row.addView(avatar, mine ? 1 : 0, lp);
                return row;
            }
        }

        /**
         * Text bodies show their text, other body types their toString, and a missing body an
         * empty string.
         */
        private static String textOf(EMMessage message) {
            EMMessageBody body = message.getBody();
            if (body instanceof EMTextMessageBody) {
                return ((EMTextMessageBody) body).getMessage();
            }
            return body == null ? "" : body.toString();
        }
    }
}
