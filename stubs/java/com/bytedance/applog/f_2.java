/* Stand-in for ByteDance AppLog (RangersAppLog, not served by any registry): only the members this app calls.
 * Names are the ones the app's (decompiled) callers use: f_2 = ILogger. */
package com.bytedance.applog;

/** Receives the analytics log lines. */
public interface f_2 {
    void a(String message, Throwable throwable);
}
