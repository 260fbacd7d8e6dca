/*
 * Runs MessageIMFragment inside a bare FragmentActivity against the app's local conversation
 * records (EFDBHelper) and the Hyphenate chat client (EMClient). The test seeds one record and one
 * sent message before the fragment exists, checks the adapter rows, imports a received message
 * while the list is shown, and then clicks delete in a laid-out row. The chat client's
 * conversations outlive the assertions, so the test removes its second conversation itself at the
 * end.
 */
package com.brivomex.imaster.exhibit.message.im.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.message.im.adapter.IMListAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The chat list shows a conversation once a message was sent, titled from the local conversation
 * record; a message arriving while the list is open adds its row; delete removes the conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MessageIMFragmentTest.TestApp.class)
public class MessageIMFragmentTest {

    /**
     * Makes the test application run BaseApp's onCreate and then initApp, so the app-wide setup
     * exists before the test body uses the chat client or the database. getBaseUrl gives it the
     * app's API root.
     */
    public static class TestApp extends BaseApp {
        @Override
        public void onCreate() {
            super.onCreate();
            initApp(this);
        }

        @Override
        public String getBaseUrl() {
            return API.BASE_API;
        }
    }

    @Test
    public void listsConversationsAndDeletesThem() {
        // The local record links the chat id bob_test to a title and an avatar, and the row's
        // title is expected from it rather than from the chat id.
        EFDBHelper.updateOrInsertIMConversation("http://img.example/bob.png", "Bob Li", "bob_test");
        // The sent text is expected to show as this conversation row's content.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("hello Bob", "bob_test"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageIMFragment fragment = new MessageIMFragment();
        // commitNow attaches the fragment synchronously, and the idle then runs anything it posted
        // before the adapter is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.mRecyclerView;
        IMListAdapter adapter = (IMListAdapter) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("Bob Li", adapter.getData().get(0).title);
        assertEquals("hello Bob", adapter.getData().get(0).content);

        // Sets up a message received from carol_test and dated one second ahead, so it is the
        // newest. Importing it while the fragment is shown must add a second row at position 0.
        EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        received.setFrom("carol_test");
        received.setTo(EMClient.getInstance().getCurrentUser());
        received.setMsgTime(System.currentTimeMillis() + 1000);
        received.addBody(new com.hyphenate.chat.EMTextMessageBody("hi there"));
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(received));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getData().size());
        assertEquals("carol_test", adapter.getData().get(0).easemobId);

        // A RecyclerView creates view holders only after being measured and laid out. Without
        // this, findViewHolderForAdapterPosition(1) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_message_delete)).performClick();
        // Row 1 is Bob's after the new message took position 0. Deleting it must drop the row and
        // remove the conversation from the chat client.
        assertEquals(1, adapter.getData().size());
        assertNull(EMClient.getInstance().chatManager().getConversation("bob_test"));
        // Removes the conversation this test created for carol_test so it does not stay in the
        // chat client's store.
        EMClient.getInstance().chatManager().deleteConversation("carol_test", true);
    }
}
