/*
 * A process-wide singleton that connects one screen to SMS reading. A caller binds a screen with
 * with(), sets the config, the EditText and the callbacks, then calls startListen. If READ_SMS is
 * missing, startListen opens GetPermissionActivity and waits for its answer on the main-thread
 * handler. Messages from that activity and from SmsCodeHandler all arrive on this handler, which
 * either starts the service, reports a refusal, or fills in a code and stops the service. A
 * lifecycle callback clears the screen-bound state when the bound activity is destroyed. The
 * config is not cleared and is reused by the next screen unless replaced.
 */
package com.brivomex.imaster.exhibit.sms;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.sms.callback.InputCompleteCallback;
import com.brivomex.imaster.exhibit.sms.callback.VerifyResultCallback;

import java.lang.ref.WeakReference;

/**
 * Drives the SMS code auto-fill of one screen: asks for READ_SMS (GetPermissionActivity answers
 * MSG_PERMISSION_GRANTED / MSG_PERMISSION_DENIED), runs ReadSmsService while the screen lives and
 * writes the code SmsCodeHandler found into the EditText.
 */
public class MainHandlerHolder {

    /**
     * Senders put these values in Message.what. The handler's switch dispatches on them and
     * ignores any other value.
     */
    public static final int MSG_PERMISSION_GRANTED = 1639;
    public static final int MSG_PERMISSION_DENIED = 1640;
    public static final int MSG_CODE_RECEIVED = 1641;

    /**
     * Declared volatile so that the double-checked creation in getInstance gives other threads a
     * fully built instance.
     */
    private static volatile MainHandlerHolder sInstance;

    /**
     * Bound to the main looper, so handleMessage and everything it calls run on the UI thread,
     * whatever thread sent the message. This is what lets onCodeReceived touch the EditText.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_PERMISSION_GRANTED:
                    startService();
                    break;
                case MSG_PERMISSION_DENIED:
                    onPermissionDenied();
                    break;
                case MSG_CODE_RECEIVED:
                    onCodeReceived((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The screen and the field are held weakly so the singleton does not keep a closed screen
     * alive. The callbacks are strong references and are dropped when the screen is destroyed.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private AutoVerifyCodeConfig config;
    private WeakReference<EditText> editTextRef = new WeakReference<>(null);
    private InputCompleteCallback inputCallback;
    private VerifyResultCallback resultCallback;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public static MainHandlerHolder getInstance() {
        if (sInstance == null) {
            synchronized (MainHandlerHolder.class) {
                if (sInstance == null) {
                    sInstance = new MainHandlerHolder();
                }
            }
        }
        return sInstance;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Binds to the screen; the listening stops when it is destroyed. */
    public MainHandlerHolder with(Activity activity) {
        // Stops the service of the previously bound screen first. This must come before
        // activityRef is replaced, because stopService finds the activity through it.
        stopService();
        activityRef = new WeakReference<>(activity);
        watchLifecycle(activity);
        return this;
    }

    public MainHandlerHolder setConfig(AutoVerifyCodeConfig config) {
        this.config = config;
        return this;
    }

    public MainHandlerHolder setEditText(EditText editText) {
        editTextRef = new WeakReference<>(editText);
        return this;
    }

    public MainHandlerHolder setInputCallback(InputCompleteCallback callback) {
        this.inputCallback = callback;
        return this;
    }

    public MainHandlerHolder setInputCompleteCallback(InputCompleteCallback callback) {
        return setInputCallback(callback);
    }

    public MainHandlerHolder setPermissionCallback(VerifyResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }

    public MainHandlerHolder setVerifyResultCallback(VerifyResultCallback callback) {
        return setPermissionCallback(callback);
    }

    /** Starts listening, asking for READ_SMS first when it is not granted. */
    public void startListen() {
        Activity activity = activityRef.get();
        // A missing or finishing screen makes this call do nothing, not even a permission request.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            startService();
        } else {
            // Listening starts later, when the permission screen's grant message reaches the
            // handler and calls startService.
            activity.startActivity(new Intent(activity, GetPermissionActivity.class));
        }
    }

    public void init() {
        startListen();
    }

    private void startService() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, ReadSmsService.class);
        // A missing config falls back to the Builder defaults: no sign or keyword check, and codes
        // of 4 to 6 digits.
        intent.putExtra("CONFIG", config != null ? config : new AutoVerifyCodeConfig.Builder().build());
        activity.startService(intent);
    }

    private void stopService() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.stopService(new Intent(activity, ReadSmsService.class));
        }
    }

    private void onPermissionDenied() {
        // The toast is shown only when no callback is set or when onFail returns false.
        boolean handled = resultCallback != null && resultCallback.onFail();
        Activity activity = activityRef.get();
        if (!handled && activity != null) {
            Toast.makeText(activity, R.string.sms_permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    private void onCodeReceived(String code) {
        EditText editText = editTextRef.get();
        if (editText != null) {
            editText.setText(code);
            // Moves the cursor to the end of the filled-in code.
            editText.setSelection(editText.getText().length());
        }
        if (inputCallback != null) {
            inputCallback.onInputComplete(code);
        }
        if (resultCallback != null) {
            resultCallback.onSuccess();
        }
        // One code per request: the service stops until the screen starts listening again.
        stopService();
    }

    private void watchLifecycle(Activity activity) {
        Application app = activity.getApplication();
        // Without an application, no destroy watching is set up. The service is then stopped only
        // by a received code or by the next with().
        if (app == null) {
            return;
        }
        // Only one registration is kept: the previous screen's callback is removed before a new
        // one is added.
        if (lifecycleCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity destroyed) {
                // The destruction of any other activity is ignored.
                if (destroyed == activityRef.get()) {
                    stopService();
                    // Removes pending messages, such as a code that arrived just before the
                    // destroy, so they do not reach the next bound screen.
                    handler.removeCallbacksAndMessages(null);
                    editTextRef = new WeakReference<>(null);
                    inputCallback = null;
                    resultCallback = null;
                    activityRef = new WeakReference<>(null);
                    app.unregisterActivityLifecycleCallbacks(this);
                    lifecycleCallbacks = null;
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) {
            }
        };
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
