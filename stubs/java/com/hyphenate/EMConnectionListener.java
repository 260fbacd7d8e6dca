/* Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but its core is native code
 * that cannot load in a JVM, and no chat server is reachable): only the members this app calls, kept in memory. */
package com.hyphenate;

/** Hears the state of the connection to the chat server. */
public interface EMConnectionListener {

    void onConnected();

    /** @param errorCode why the connection ended (an {@link EMError} code) */
    void onDisconnected(int errorCode);
}
