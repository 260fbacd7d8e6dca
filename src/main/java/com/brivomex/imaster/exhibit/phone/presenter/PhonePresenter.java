/*
 * Requests and releases virtual numbers over the network and reports each outcome to a PhoneView.
 * bindVirtualPhone and unbindVirtualPhone each post one request through BaseNewRequest and keep
 * the returned Call. detachView cancels whatever is still running and drops the view. Every
 * callback checks the view for null before reporting, so a response that arrives after detachView
 * is ignored. Only the latest call of each kind is kept: starting a second bind replaces the
 * reference to the first.
 */
package com.brivomex.imaster.exhibit.phone.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CreateVirtualPhoneRequest;
import com.brivomex.imaster.exhibit.model.request.UnbindVirtualPhoneRequest;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;
import com.brivomex.imaster.exhibit.phone.PhoneView;

import retrofit2.Call;

/**
 * Virtual numbers for calling a user without showing either real number.
 */
public class PhonePresenter {

    /**
     * Null after detachView; every callback tests it before use.
     */
    private PhoneView view;
    /**
     * Hold only the most recent request of each kind, so detachView can cancel it.
     */
    private Call bindCall;
    private Call unbindCall;

    public PhonePresenter(PhoneView view) {
        this.view = view;
    }

    /** Binds a virtual number that rings the user userAccountId. */
    public void bindVirtualPhone(String userAccountId) {
        CreateVirtualPhoneRequest request = new CreateVirtualPhoneRequest();
        request.userAccountId = userAccountId;
        bindCall = new BaseNewRequest<>(request).post(new EFDataCallback<VirtualPhoneResponse>(VirtualPhoneResponse.class) {
            @Override
            public void onDataSuccess(VirtualPhoneResponse data) {
                // An answer that arrives after detachView stops here.
                if (view == null) {
                    return;
                }
                // An empty body counts as a failure and is reported with an empty message.
                if (data == null) {
                    view.onVirtualPhoneFailed("");
                } else {
                    view.onVirtualPhoneSuccess(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Runs the base class's handling first, then reports to the view like any other
                // failure.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onVirtualPhoneFailed(msg);
                }
            }
        });
    }

    /** Releases the virtual number of binding subsId. */
    public void unbindVirtualPhone(String virtualPhone, String subsId) {
        UnbindVirtualPhoneRequest request = new UnbindVirtualPhoneRequest();
        request.virtualPhone = virtualPhone;
        request.subsId = subsId;
        // The answer body is never read, so Object is used as its type.
        unbindCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onVirtualPhoneUnbound(true);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            // A failed release reaches the view only as false, without the message.
            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onVirtualPhoneUnbound(false);
                }
            }
        });
    }

    /**
     * Call this when the view goes away; after it, no callback reaches the view.
     */
    public void detachView() {
        if (bindCall != null) bindCall.cancel();
        if (unbindCall != null) unbindCall.cancel();
        view = null;
    }
}
