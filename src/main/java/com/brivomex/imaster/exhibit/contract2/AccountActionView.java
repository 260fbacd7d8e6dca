/*
 * Callback contract for an error text or a titled result message.
 */
package com.brivomex.imaster.exhibit.contract2;

public interface AccountActionView {
    void showError(String msg);

    void showResult(String title, String msg);
}
