/*
 * Callback passing three strings on success or failure, plus a no-argument completion call.
 */
package com.brivomex.imaster.exhibit.contract2;

public interface ThreeStringCallback {
    void onSuccess2(String one, String two, String three);

    void onFailure(String one, String two, String three);

    void onComplete();
}
