/*
 * BasePresenter contract that clears fields and shows a hint text.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface PasswordResetView extends BasePresenter {
    void clearFields();

    void showHint(String hint);
}
