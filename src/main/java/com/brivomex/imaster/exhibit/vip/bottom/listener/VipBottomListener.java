package com.brivomex.imaster.exhibit.vip.bottom.listener;

/**
 * Actions of the rows of the "my VIP" page (head, content, bottom category row). The first three
 * come from the code entry of the bottom row; the row clicks have empty defaults so a listener
 * only overrides the ones it handles.
 */
public interface VipBottomListener {

    void onCompleted();

    void onCodeEntered(String code);

    void onCancel();

    /** A row asked to open something; tag names the button (analytics text or "toPKList"). */
    default void onItemClick(String tag) {
    }

    /** The empty-state view of the bottom row was tapped. */
    default void onNoDataClick() {
    }

    /** Renew/upgrade button; tag names the button. */
    default void onBuyClick(String tag) {
    }
}
