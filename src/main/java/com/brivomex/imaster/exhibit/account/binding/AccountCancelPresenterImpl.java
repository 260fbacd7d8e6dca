/*
 * Implements account cancellation by wrapping small request objects in BaseNewRequest, posting
 * them, and routing each callback to the matching view method. The usual order is sendCancelCode
 * first and then cancelAccount with the code the user received, though nothing here enforces that
 * order. The three operations keep no state between calls apart from the view reference.
 */
package com.brivomex.imaster.exhibit.account.binding;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.account.AccountCancelPresenter;
import com.brivomex.imaster.exhibit.account.AccountCancelView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AccountCancellationRequest;
import com.brivomex.imaster.exhibit.model.request.AccountCodeRequest;
import com.brivomex.imaster.exhibit.model.request.AccountEamilCodeRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FeedBackRequest;

public class AccountCancelPresenterImpl implements AccountCancelPresenter {

    /**
     * The only shared state here. Every callback null-checks it, so a null view drops results
     * silently instead of throwing.
     */
    private AccountCancelView view;

    public AccountCancelPresenterImpl(AccountCancelView view) {
        this.view = view;
    }


    @Override
    public void cancelAccount(String phone, String email, String code) {
        // The phone, the email and the code are all sent together. The caller decides which
        // contact field to fill, and the other may be null.
        AccountCancellationRequest request = new AccountCancellationRequest();
        request.mobile = phone;
        request.email = email;
        request.smsCode = code;
        BaseNewRequest baseRequest = new BaseNewRequest<AccountCancellationRequest>(request);
        // The response body is parsed as a plain Object because only success or failure matters to
        // the view.
        baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.showCancelSuccess();
                }
            }

            // Developer-level failures and ordinary failures both end in showCancelError, so the
            // view cannot tell the two apart.
            @Override
            public void onDevFailed(String s) {
                if (view != null) {
                    view.showCancelError(s);
                }
            }

            @Override
            public void onFailed(String s) {
                if (view != null) {
                    view.showCancelError(s);
                }
            }
        });
    }

    @Override
    public void submitFeedback(String content) {
        FeedBackRequest request = new FeedBackRequest();
        request.content = content;
        BaseNewRequest<FeedBackRequest> baseRequest = new BaseNewRequest<FeedBackRequest>(request);
        baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.showFeedbackSuccess();
                }
            }

            @Override
            public void onDevFailed(String s) {
                if (view != null) {
                    view.showFeedbackError(s);
                }
            }

            @Override
            public void onFailed(String s) {
                if (view != null) {
                    view.showFeedbackError(s);
                }
            }
        });
    }

    @Override
    public void sendCancelCode(String account, String cancelType) {
        BaseNewRequest baseRequest;
        if (TextUtils.equals("phone", cancelType)) {
            AccountCodeRequest request = new AccountCodeRequest();
            request.mobile = account;
            baseRequest = new BaseNewRequest<AccountCodeRequest>(request);
        } else {
            AccountEamilCodeRequest request = new AccountEamilCodeRequest();
            request.email = account;
            baseRequest = new BaseNewRequest<AccountEamilCodeRequest>(request);
        }
        baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.showCodeSent();
                }
            }

            @Override
            public void onDevFailed(String s) {
                if (view != null) {
                    view.showCodeError(s);
                }
            }

            @Override
            public void onFailed(String s) {
                if (view != null) {
                    view.showCodeError(s);
                }
            }
        });
    }
}
