package com.brivomex.imaster.exhibit.data.callback;

import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.widget.dialog.ExitDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of {@code BaseNewRequest}: reads the reply as the envelope
 * {@code BaseResponse<X>} (or {@code BaseResponse<List<X>>} when built with {@code isList}) and
 * hands it over, on the main thread.
 * <ul>
 * <li>{@link #onSuccessHeader(Headers)} first, with the headers of every HTTP 2xx reply (the
 * session token comes back in {@code Authorization});</li>
 * <li>an expired session — HTTP 401, or the envelope code {@link #CODE_LOGIN_TIMEOUT} —
 * ends in {@link #onLoginTimeOut()};</li>
 * <li>any other parsed envelope goes to {@link #onSuccess(Object)} whatever its business code
 * (callers test {@code isSuccess()} themselves);</li>
 * <li>HTTP errors, bodies that are not an envelope and network failures end in
 * {@link #onFailed(String)} with {@link #ERROR_MESSAGE}; a cancelled call reports nothing.</li>
 * </ul>
 */
public abstract class EFCallback<T> implements Callback<ResponseBody> {

    /** Message of request-level failures (network, HTTP status, unreadable body). */
    public static final String ERROR_MESSAGE = "request failed";

    /** Envelope code (and HTTP status) of an expired or missing session. */
    public static final String CODE_LOGIN_TIMEOUT = "401";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private final Class mClass;
    private final boolean mIsList;

    public EFCallback(Class clazz) {
        this(clazz, false);
    }

    public EFCallback(Class clazz, boolean isList) {
        this.mClass = clazz == null ? Object.class : clazz;
        this.mIsList = isList;
    }

    /**
     * The reply parsed into its envelope, whatever the business code.
     */
    public abstract void onSuccess(T data);

    /**
     * The request failed before a usable reply; {@code message} is {@link #ERROR_MESSAGE}.
     */
    public abstract void onFailed(String message);

    /**
     * The session has expired: the app-wide "logged out" dialog shows over the current screen.
     */
    public void onLoginTimeOut() {
        LogUtils.error("login time out");
        if (App.getInstance() != null) {
            App.getInstance().showExitDialog(App.getInstance(), ExitDialog.TYPE_LOGGED_OUT_TIME_OUT);
        }
    }

    /**
     * Headers of a successful HTTP reply, before it is dispatched.
     */
    public void onSuccessHeader(Headers headers) {
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handleResponse(call, response);
            }
        });
    }

    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    LogUtils.log("request cancelled: " + call.request().url());
                    return;
                }
                LogUtils.error("request failure: " + (t == null ? "" : t.toString()));
                onNetworkFailed(t);
            }
        });
    }

    /**
     * Network failure (no reply). Base: {@code onFailed(ERROR_MESSAGE)}.
     */
    protected void onNetworkFailed(Throwable t) {
        onFailed(ERROR_MESSAGE);
    }

    /**
     * HTTP status other than 2xx/401, or a body that is not an envelope. Base:
     * {@code onFailed(ERROR_MESSAGE)}.
     */
    protected void onRequestError(String detail) {
        onFailed(ERROR_MESSAGE);
    }

    /**
     * A parsed envelope. Base: expired session → {@link #onLoginTimeOut()}, else
     * {@link #onSuccess(Object)}.
     */
    @SuppressWarnings("unchecked")
    protected void onEnvelope(BaseResponse envelope) {
        if (CODE_LOGIN_TIMEOUT.equals(envelope.getCode())) {
            onLoginTimeOut();
            return;
        }
        onSuccess((T) envelope);
    }

    private void handleResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response == null) {
            onRequestError("empty response");
            return;
        }
        if (response.code() == 401) {
            onLoginTimeOut();
            return;
        }
        if (!response.isSuccessful()) {
            String url = call == null ? "" : String.valueOf(call.request().url());
            onRequestError("HTTP " + response.code() + " " + url);
            return;
        }
        onSuccessHeader(response.headers());
        BaseResponse envelope;
        try {
            envelope = parse(response.body());
        } catch (Exception e) {
            LogUtils.error("unreadable response: " + e);
            envelope = null;
        }
        if (envelope == null) {
            onRequestError("unreadable response");
            return;
        }
        onEnvelope(envelope);
    }

    /**
     * @return the envelope of the body, typed with the payload class given to the constructor
     */
    protected BaseResponse parse(ResponseBody body) throws Exception {
        if (body == null) {
            return null;
        }
        String json = body.string();
        LogUtils.log("response: " + json);
        return GSON.fromJson(json, envelopeType());
    }

    private Type envelopeType() {
        Type payload = mIsList ? TypeToken.getParameterized(List.class, mClass).getType() : mClass;
        return TypeToken.getParameterized(BaseResponse.class, payload).getType();
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
