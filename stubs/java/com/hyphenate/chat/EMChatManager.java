/* Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but its core is native code
 * that cannot load in a JVM, and no chat server is reachable): only the members this app calls, kept in memory. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations and messages, in memory. A sent message lands in the conversation with its
 * receiver; imported (received) messages land in the sender's conversation, count as unread and are
 * passed to the message listeners.
 */
public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            return conversations.get(username);
        }
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null && createIfNotExists && username != null) {
                conversation = new EMConversation(username,
                        type != null ? type : EMConversation.EMConversationType.Chat);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    /** All conversations, the most recently active first. */
    public Map<String, EMConversation> getAllConversations() {
        List<EMConversation> list;
        synchronized (conversations) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastMessageTime(), a.lastMessageTime()));
        Map<String, EMConversation> result = new LinkedHashMap<>();
        for (EMConversation conversation : list) {
            result.put(conversation.conversationId(), conversation);
        }
        return result;
    }

    /** Loads stored conversations into memory; everything already lives in memory here. */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        synchronized (conversations) {
            EMConversation removed = conversations.remove(username);
            if (removed != null && deleteMessages) {
                removed.clearAllMessages();
            }
            return removed != null;
        }
    }

    /**
     * Sends a message: there is no chat server to deliver it to, so it is stored in its conversation
     * (created when needed) and reported as sent.
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setUnread(false);
        conversationFor(message).insert(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Stores messages (e.g. received ones) in their conversations and tells the listeners about the received ones. */
    public void importMessages(List<EMMessage> messages) {
        List<EMMessage> received = new ArrayList<>();
        for (EMMessage message : messages) {
            conversationFor(message).insert(message);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                received.add(message);
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    private EMConversation conversationFor(EMMessage message) {
        EMConversation.EMConversationType type;
        switch (message.getChatType()) {
            case GroupChat:
                type = EMConversation.EMConversationType.GroupChat;
                break;
            case ChatRoom:
                type = EMConversation.EMConversationType.ChatRoom;
                break;
            default:
                type = EMConversation.EMConversationType.Chat;
        }
        return getConversation(message.conversationId(), type, true);
    }

    /** Unread received messages over all conversations. */
    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Message history of a conversation: up to pageSize messages before the message with id
     * startMsgId (the newest ones when it is empty), oldest first; the cursor is the id to pass for
     * the page before. With no server, the history is what this device holds.
     */
    public EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type,
                                                          int pageSize, String startMsgId) throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new HyphenateException(201, "User is not logged in");
        }
        EMConversation conversation = getConversation(conversationId, type, false);
        if (conversation == null) {
            return new EMCursorResult<>(new ArrayList<EMMessage>(), "");
        }
        List<EMMessage> page = conversation.loadMoreMsgFromDB(startMsgId, pageSize);
        String cursor = "";
        if (!page.isEmpty()) {
            List<EMMessage> all = conversation.getAllMessages();
            if (all.indexOf(page.get(0)) > 0) {
                cursor = page.get(0).getMsgId();
            }
        }
        return new EMCursorResult<>(page, cursor);
    }

    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }
}
