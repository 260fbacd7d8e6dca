/* Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but its core is native code
 * that cannot load in a JVM, and no chat server is reachable): only the members this app calls, kept in memory. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Told about messages that arrive in a conversation (see EMChatManager.importMessages). */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
