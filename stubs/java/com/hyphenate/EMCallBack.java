/* Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but its core is native code
 * that cannot load in a JVM, and no chat server is reachable): only the members this app calls, kept in memory. */
package com.hyphenate;

/** Result of an asynchronous chat call. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
