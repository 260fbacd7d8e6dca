package com.brivomex.imaster.exhibit.presenter.payment.listener;

/**
 * Row click of the VIP package / value-added lists.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
