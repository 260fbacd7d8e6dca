/*
 * Drives phone-based login and registration. It fetches a graphic code, sends an SMS code, logs in
 * or registers, checks a phone number, and caches the last phone number in shared preferences.
 * Each network method stores its Retrofit Call in a field, and hideKeyboard cancels all four, so
 * the owner calls it to stop pending work. Four of the five network methods copy a present
 * Authorization response header into the static AppConfig.token, replacing the value that any
 * other code reads there.
 */
package com.brivomex.imaster.exhibit.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.contract2.ExhibitDetailView;
import com.brivomex.imaster.exhibit.contract2.LoginStatusView;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GraphicCodeRequest;
import com.brivomex.imaster.exhibit.model.request.LoginRequest;
import com.brivomex.imaster.exhibit.model.request.LoginValidationRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.brivomex.imaster.exhibit.utils.AppConfig;

import okhttp3.Headers;

import retrofit2.Call;

public class LoginPresenter implements ExhibitDetailView {
    private final LoginStatusView view;

    /**
     * Handles of calls in flight. Each is overwritten when its method runs again, so only the
     * latest call of each kind can be cancelled.
     */
    private Call validationCall;
    private Call graphicCall;
    /**
     * Shared by startCountdown and clearInput, so whichever of them ran last owns the call that
     * hideKeyboard cancels.
     */
    private Call loginCall;
    private Call smsCall;

    public LoginPresenter(LoginStatusView view) {
        this.view = view;
    }

    @Override
    public void resetForm() {
        GraphicCodeRequest graphicCodeRequest = new GraphicCodeRequest();

        // Passes an explicit HttpApi from createServiceWithToken, unlike the other requests in
        // this class, which use the single-argument or (request, true) constructors.
        HttpApi httpApi = HttpManager.createServiceWithToken(HttpApi.class);
        graphicCall = new BaseNewRequest<>(graphicCodeRequest, httpApi).post(new EFCallback<BaseResponse<String>>(String.class) {

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    // A failed graphic-code fetch only calls onCancel, and the error message is
                    // dropped.
                    view.onCancel();
                }
            }

            @Override
            public void onSuccess(BaseResponse<String> data) {
                if (view != null) {
                    view.onStringResult(data);
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // A null or empty header set, or one without Authorization, leaves the previous
                // token untouched.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("GraphicCode token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }
        });
    }

    @Override
    public void saveUserInfo(String mobile, String graphicCode, String countryCode) {
        SmsCodeRequest smsCodeRequest = new SmsCodeRequest();
        smsCodeRequest.mobile = mobile;
        smsCodeRequest.graphicCode = graphicCode;
        smsCodeRequest.countryCode = countryCode;

        // The event fields are fixed to the send-code event with REGISTER, whatever the caller
        // passes in.
        smsCodeRequest.event = "APP_SEND_MOBILE_CODE";
        smsCodeRequest.eventType = "REGISTER";
        smsCall = new BaseNewRequest<>(smsCodeRequest, true).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    // A transport failure passes null rather than a response, so onFailureResponse
                    // must accept null.
                    view.onFailureResponse(null);
                }
            }

            @Override
            public void onLoginTimeOut() {
                // A time-out becomes a synthetic response carrying code "1003", so the view
                // handles it through the same onFailureResponse path as a server refusal.
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode("1003");

                if (view != null) {
                    view.onFailureResponse(baseResponse);
                }
            }

            @Override
            public void onSuccess(BaseResponse<String> data) {
                if (view != null) {
                    // A success calls onLoginComplete with no data. A refusal passes the whole
                    // response so the view can read its code and message.
                    if (data.isSuccess()) {
                        view.onLoginComplete();
                    } else {
                        view.onFailureResponse(data);
                    }
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }
        });

    }

    @Override
    public void startCountdown(String phone, String pinCode, String countryCode, String password, int flag) {
        // 登录注册
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.mobile = phone;
        // This picks the credential. With no password, the SMS code (if any) and the country code
        // are sent. With a password, only the password is sent and countryCode stays unset.
        // Example: password "" with pinCode "1234" sends smsCode 1234 plus countryCode; password
        // "abc" ignores pinCode.
        if (TextUtils.isEmpty(password)) {
            // An empty pinCode leaves smsCode unset instead of sending an empty string.
            if (!TextUtils.isEmpty(pinCode)) {
                loginRequest.smsCode = pinCode;
            }
            loginRequest.countryCode = countryCode;
        } else {
            loginRequest.password = password;
        }

        // Only flag 2 adds the registration event fields. The flag itself is always sent as type.
        if (flag == 2) {
            loginRequest.event = "APP_MOBILE_REGISTER";
            loginRequest.eventType = "REGISTER";
        }

        loginRequest.type = flag;

        loginCall = new BaseNewRequest<>(loginRequest, true).post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> data) {
                if (view != null) {
                    // A transport success with a server refusal shows the server's message through
                    // showMessage, the same sink that transport failures use.
                    if (data.isSuccess()) {
                        view.onLoginResponse(data);
                    } else {
                        view.showMessage(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showMessage(errorMsg);
                }
            }

            @Override
            public void onLoginTimeOut() {
                // A time-out reaches the view only as onLoginStart, with no message.
                if (view != null) {
                    view.onLoginStart();
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // The token capture is the same as in resetForm. A missing header keeps the
                // earlier token.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }
        });
    }

    @Override
    public void showCountdown(String phone) {
        LoginValidationRequest loginValidationRequest = new LoginValidationRequest();
        // Only the mobile is set. This callback has no onSuccessHeader override, so this check
        // never updates AppConfig.token.
        loginValidationRequest.mobile = phone;
        validationCall = new BaseNewRequest<>(loginValidationRequest).post(new EFCallback<BaseResponse<Boolean>>(Boolean.class) {
            @Override
            public void onSuccess(BaseResponse<Boolean> data) {
                if (view != null) {
                    // The server's Boolean answer is handed straight to setLoading.
                    view.setLoading(data.getData());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                view.showPhoneError(errorMsg);
            }
        });
    }

    @Override
    public void openPage(Context context, String phone) {
        // Stores the phone under the key psnMobile. loadCachedString reads the same key, so the
        // two must change together.
        SpUtils.put(context, "psnMobile", phone);
    }

    @Override
    public String loadCachedString(Context context) {
        // Returns "" when nothing has been stored. The cast assumes the value under psnMobile is a
        // String, which openPage is the one writer here to guarantee.
        return (String) SpUtils.get(context, "psnMobile", "");
    }

    @Override
    public void clearInput() {
        LoginRequest loginRequest = new LoginRequest();
        // Only type 3 is sent, without phone, code or password. Reusing loginCall replaces any
        // login call that is still held.
        loginRequest.type = 3;

        loginCall = new BaseNewRequest<>(loginRequest, true).post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> data) {
                if (view != null) {
                    if (data.isSuccess()) {
                        // A server-confirmed success goes to onRegisterResponse. A refusal and a
                        // transport failure both show through showCodeError.
                        view.onRegisterResponse(data);
                    } else {
                        view.showCodeError(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showCodeError(errorMsg);
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // Same token capture as the other login requests. A missing header leaves the
                // stored token unchanged.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }
        });
    }

    @Override
    public void hideKeyboard() {
        // Each null check skips a method that never ran. The fields are not cleared afterwards, so
        // a later call targets the same Call objects again.
        if (null != smsCall) {
            smsCall.cancel();
        }
        if (null != loginCall) {
            loginCall.cancel();
        }
        if (null != graphicCall) {
            graphicCall.cancel();
        }
        if (null != validationCall) {
            validationCall.cancel();
        }

    }
}
