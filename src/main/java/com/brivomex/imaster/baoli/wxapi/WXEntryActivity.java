/*
 * Receives the WeChat OpenSDK callback that follows an auth request and turns the returned
 * authorization code into either a login or an account-binding call to the backend. onCreate and
 * onNewIntent hand each incoming intent to the IWXAPI, which calls back onReq or onResp. onResp
 * picks the flow from the value held in the shared BindInfoHolder singleton, so that value must be
 * "login" or "mine_bind" before auth starts. Login stores the Authorization response header into
 * AppConfig.token and then either opens WxBindActivity or saves the session and routes onward.
 * Each backend outcome hides the progress dialog and finishes the activity.
 */
package com.brivomex.imaster.baoli.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.view.activity.WxBindActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MineBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.presenter.bind.BindInfoHolder;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Headers;

/**
 * @Description: 微信回调
 * @PackageName: com.brivomex.imaster.baoli.wxapi
 */

public class WXEntryActivity extends EFBaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it, which holds because the platform only
     * delivers a new intent to an instance that has already been created.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final true asks the SDK to check the app signature; handleIntent parses the intent
        // extras and calls onReq or onResp on this handler.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback; without it getIntent()
        // would still return the intent from onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.log("WXEntryActivity  onReq: " + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.log("WXEntryActivity  onReq: " + baseResp.toString());
        // Only ERR_OK with a SendAuth.Resp starts network work; cancel, denial and successful
        // responses of other types close the activity at once.
        switch (baseResp.errCode) {
            //发送成功
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {
                    //判断当前微信授权是 登录/账号绑定
                    String code = ((SendAuth.Resp) baseResp).code;
                    Log.e("TAG", "code received");
                    // Both checks compare the same holder value, so at most one branch runs; any
                    // other value, null included, starts no request.
                    if (TextUtils.equals(BindInfoHolder.getInstance().getAccount(), "login")) {
                        //登录
                        startProgressDialog(getResources().getString(R.string.dialog_login));
                        wechatLogin(code);
                    }
                    if (TextUtils.equals(BindInfoHolder.getInstance().getAccount(), "mine_bind")) {
                        //账号绑定
                        startProgressDialog(getResources().getString(R.string.dialog_loding));
                        bindAccount(code);
                    }
                } else {
                    // A successful response that is not a SendAuth.Resp carries no code, so the
                    // activity just closes.
                    finish();
                }
                break;
            //发送取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtils.log("WXTest", "onResp ERR_USER_CANCEL ");
                finish();
                break;
            //发送被拒绝
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtils.log("WXTest", "onResp ERR_AUTH_DENIED");
                finish();
                break;
            //其他错误码只记录日志
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            default:
                LogUtils.log("WXTest", "onResp default errCode " + baseResp.errCode);
                break;
        }

    }

    /**
     * 微信绑定账号
     */
    private void bindAccount(String code) {
        // The code goes into authorizeCode and is posted through BaseNewRequest; each of the three
        // outcomes stops the dialog started in onResp, shows a toast and finishes, so the activity
        // closes whether binding worked or not.
        MineBindAccountRequest request = new MineBindAccountRequest();
        request.authorizeCode = code;
        BaseNewRequest baseRequest = new BaseNewRequest<>(request, true);
        baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onFailed(String msg) {
                stopProgressDialog();
                Toast.makeText(WXEntryActivity.this,msg,Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                stopProgressDialog();
                Toast.makeText(WXEntryActivity.this,msg,Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onDataSuccess(Object data) {
                stopProgressDialog();
                Toast.makeText(WXEntryActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void wechatLogin(String code) {
        // The request is built and posted from a new thread, so the callbacks below show messages
        // through showToast, which posts to the main thread.
        new Thread() {
            @Override
            public void run() {
                WechatLoginRequest loginRequest = new WechatLoginRequest();
                loginRequest.authorizeCode = code;
                BaseNewRequest baseRequest = new BaseNewRequest<>(loginRequest);
                baseRequest.post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onSuccessHeader(Headers headers) {
                        super.onSuccessHeader(headers);
                        // A missing or empty header set leaves AppConfig.token unchanged, and so
                        // does an empty Authorization value, so a previous token survives.
                        if (headers==null||headers.size()<1){
                            return ;
                        }
                        String token = headers.get("Authorization");
                        LogUtils.log("GraphicCode token received");
                        if (!TextUtils.isEmpty(token)) {//如果token不为空保存。
                            AppConfig.token = token;
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        stopProgressDialog();
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        stopProgressDialog();
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onLoginTimeOut() {
                        super.onLoginTimeOut();
                        stopProgressDialog();
                        // A login timeout shows the fixed login-failed string rather than a server
                        // message.
                        showToast(getString(R.string.toast_login_login_failed));
                        finish();
                    }

                    @Override
                    public void onDataSuccess(LoginResponse response) {
                        stopProgressDialog();
                        if (response != null) {
                            // When isRequireBindAccount() is true, WxBindActivity is opened by an
                            // explicit ComponentName; otherwise the session is saved before
                            // routeAfterLogin so the next screen can read it.
                            if (response.isRequireBindAccount()) {
                                ComponentName componentName = new ComponentName(WXEntryActivity.this, WxBindActivity.class);
                                Intent intent = new Intent();
                                intent.setComponent(componentName);
                                WXEntryActivity.this.startActivity(intent);
                            } else {
                                UserSessionUtils.saveUserSession(response);
                                LoginFlowHelper.routeAfterLogin(response, WXEntryActivity.this, "loginIdle");
                            }
                        }
                        // Runs for a null response too, so this screen always closes after
                        // onDataSuccess.
                        finish();
                    }
                });
            }
        }.start();
    }

    @Override
    public void showToast(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WXEntryActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
