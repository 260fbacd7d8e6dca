/*
 * Implements account binding on the same pattern as cancellation: build a request, wrap it in
 * BaseNewRequest, post it, and forward the callback to the view. loadBindAccount fetches the
 * current bindings, and sendCode issues a verification code. changeAccount then uses that code to
 * move the binding to a new phone or email. Only sendCode null-checks the view; the other three
 * operations call it directly.
 */
package com.brivomex.imaster.exhibit.account.binding;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.account.BindAccountPresenter;
import com.brivomex.imaster.exhibit.account.BindAccountView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AccountEmailCodeRequest;
import com.brivomex.imaster.exhibit.model.request.AccountPhoneCodeRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.BindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.CharmBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.ReplaceBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.ReplaceBindEmailAccountRequest;
import com.brivomex.imaster.exhibit.model.response.BindAccountResponse;
import com.brivomex.imaster.exhibit.model.response.ChangeAccountOk;

public class BindAccountPresenterImpl implements BindAccountPresenter {

    /**
     * Set once in the constructor. loadBindAccount, bindCharmAccount and changeAccount use it
     * without a null check, so it must be non-null whenever their responses arrive.
     */
    private BindAccountView view;

    public BindAccountPresenterImpl(BindAccountView view) {
        this.view = view;
    }

    @Override
    public void loadBindAccount() {
        // The request carries no fields; its type alone selects what is fetched.
        BaseNewRequest baseRequest = new BaseNewRequest(new BindAccountRequest());
        baseRequest.post(new EFDataCallback<BindAccountResponse>(BindAccountResponse.class) {
            @Override
            public void onDataSuccess(BindAccountResponse data) {
                view.showBindAccountSuccess(data);
            }

            // Developer-level failures go to EFDataCallback's default handling, and
            // showBindAccountError is not called on this path.
            @Override
            public void onDevFailed(String s) {
                super.onDevFailed(s);
            }

            @Override
            public void onFailed(String s) {
                view.showBindAccountError(s);
            }
        });
    }

    @Override
    public void bindCharmAccount(String type, String code) {
        CharmBindAccountRequest request = new CharmBindAccountRequest();
        request.type = type;
        request.code = code;
        BaseNewRequest<CharmBindAccountRequest> baseRequest = new BaseNewRequest<>(request);
        // The response body is deserialized into BaseNewRequest and handed to the view as is.
        baseRequest.post(new EFDataCallback<BaseNewRequest>(BaseNewRequest.class) {

            @Override
            public void onDataSuccess(BaseNewRequest data) {
                view.showCharmBindSuccess(data);
            }

            @Override
            public void onDevFailed(String s) {
                // As in loadBindAccount, this path does not call showCharmBindError.
                super.onDevFailed(s);
            }

            @Override
            public void onFailed(String s) {
                view.showCharmBindError(s);
            }
        });
    }

    @Override
    public void sendCode(String account, String bindType) {
        BaseNewRequest baseRequest;
        // Only the exact string "phone" selects the SMS request, while changeAccount tests for
        // "mobile". Any other value, including null, sends an email code.
        if (TextUtils.equals("phone", bindType)) {
            AccountPhoneCodeRequest request = new AccountPhoneCodeRequest();
            request.mobile = account;
            baseRequest = new BaseNewRequest<AccountPhoneCodeRequest>(request);
        } else {
            AccountEmailCodeRequest request = new AccountEmailCodeRequest();
            request.email = account;
            baseRequest = new BaseNewRequest<AccountEmailCodeRequest>(request);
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

    @Override
    public void changeAccount(String type, String code, String countryCode, String newAccount, String password) {
        BaseNewRequest baseRequest;
        // The mobile branch sends countryCode and no password, while the email branch sends
        // password and no countryCode. Any type other than "mobile", including null, takes the
        // email branch, and type itself is copied into both requests.
        if (TextUtils.equals(type, "mobile")) {
            ReplaceBindAccountRequest request = new ReplaceBindAccountRequest();
            request.type = type;
            request.code = code;
            request.countryCode = countryCode;
            request.newAccount = newAccount;
            baseRequest = new BaseNewRequest(request);
        } else {
            ReplaceBindEmailAccountRequest request = new ReplaceBindEmailAccountRequest();
            request.type = type;
            request.code = code;
            request.newAccount = newAccount;
            request.password = password;
            baseRequest = new BaseNewRequest(request);
        }
        baseRequest.post(new EFDataCallback<ChangeAccountOk>(ChangeAccountOk.class) {
            @Override
            public void onDataSuccess(ChangeAccountOk data) {
                view.showChangeAccountSuccess(data);
            }

            // Developer-level failures skip showChangeAccountError and go to the base callback
            // only.
            @Override
            public void onDevFailed(String s) {
                super.onDevFailed(s);
            }

            @Override
            public void onFailed(String s) {
                view.showChangeAccountError(s);
            }
        });
    }
}
