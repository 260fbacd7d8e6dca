/*
 * Implements the page view's refresh by cancelling the stored Retrofit call, and does nothing
 * while that field is null.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.exhibit.contract2.ExhibitPageView;

import retrofit2.Call;

public class CallCanceller implements ExhibitPageView {
    private Call call;

    @Override
    public void refresh() {
        if (null != call) {
            call.cancel();
        }
    }
}
