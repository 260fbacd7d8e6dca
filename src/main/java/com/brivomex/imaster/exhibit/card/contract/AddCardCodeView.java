/*
 * Callbacks through which that submission reports success, or failure with a message.
 */
package com.brivomex.imaster.exhibit.card.contract;

/**
 * 功能：提取礼品
 */
public interface AddCardCodeView {
    void receiveCouponSuccess();

    void receiveCouponFailed(String msg);
}
