package com.brivomex.imaster.exhibit.home.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.home.IndexView;
import com.brivomex.imaster.exhibit.home.PopPresenter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.IndexNoticeRequest;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;

import retrofit2.Call;

/**
 * The latest notice for the home notice bar. A failure or an empty answer leaves the bar as it is;
 * the view has no notice error callback (onInviteError gets the message).
 */
public class PopPresenterImpl implements PopPresenter {

    private IndexView view;
    private Call noticeCall;

    public PopPresenterImpl(IndexView view) {
        this.view = view;
    }

    @Override
    public void loadNotice() {
        noticeCall = new BaseNewRequest<>(new IndexNoticeRequest()).post(new EFDataCallback<IndexNoticeResponse>(IndexNoticeResponse.class) {
            @Override
            public void onDataSuccess(IndexNoticeResponse data) {
                if (view != null && data != null) {
                    view.onNoticeLoaded(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onInviteError(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (noticeCall != null) {
            noticeCall.cancel();
        }
        view = null;
    }
}
