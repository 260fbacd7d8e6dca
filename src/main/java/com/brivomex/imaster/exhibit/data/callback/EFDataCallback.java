package com.brivomex.imaster.exhibit.data.callback;

import android.text.TextUtils;
import android.widget.Toast;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;

/**
 * Callback that unwraps the envelope:
 * <ul>
 * <li>{@code isSuccess()} → {@link #onDataSuccess(Object)} with {@code getData()} (may be null);</li>
 * <li>expired session (HTTP 401 or code {@link #CODE_LOGIN_TIMEOUT}) → {@link #onLoginTimeOut()};</li>
 * <li>other business failure → {@link #onFailed(String)} with the server message; when the server
 * gives no message, {@link #onStateCode(String)} with the code instead;</li>
 * <li>HTTP error or unreadable body → {@link #onDevFailed(String)} (never forwarded to onFailed);</li>
 * <li>network failure → {@link #onFailed(String)} with {@link #ERROR_MESSAGE}.</li>
 * </ul>
 */
public abstract class EFDataCallback<T> extends EFCallback<BaseResponse<T>> {

    public EFDataCallback(Class clazz) {
        super(clazz);
    }

    public EFDataCallback(Class clazz, boolean isList) {
        super(clazz, isList);
    }

    public abstract void onDataSuccess(T data);

    @Override
    public abstract void onFailed(String message);

    /**
     * Failure a developer has to look at (HTTP status, unreadable body). Base: log, and a toast
     * in debug builds.
     */
    public void onDevFailed(String msg) {
        LogUtils.error("dev failed: " + msg);
        if (ClickUtils.isDebug() && BaseApp.getApp() != null) {
            Toast.makeText(BaseApp.getApp(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Business failure that came with a code and no message. Base: log.
     */
    public void onStateCode(String code) {
        LogUtils.error("state code: " + code);
    }

    @Override
    public void onSuccess(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onDataSuccess(response.getData());
        } else if (TextUtils.isEmpty(response.getMessage())) {
            onStateCode(response.getCode());
        } else {
            onFailed(response.getMessage());
        }
    }

    @Override
    protected void onRequestError(String detail) {
        onDevFailed(detail);
    }
}
