package com.brivomex.imaster.exhibit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the call placed to a virtual number (extra "LISTEN_PHONE_NUM"): once the phone has been off
 * the hook and goes idle again the call is over, and MessageEvent(8) tells the calling screen to
 * release the number. Needs READ_PHONE_STATE.
 */
public class PhoneListenService extends Service {

    public static final String EXTRA_PHONE_NUM = "LISTEN_PHONE_NUM";
    public static final int EVENT_CALL_ENDED = 8;

    private TelephonyManager telephonyManager;
    private CallStateListener listener;
    private String phoneNumber;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        phoneNumber = intent == null ? null : intent.getStringExtra(EXTRA_PHONE_NUM);
        LogUtils.debug("listen call to virtual number: " + (phoneNumber != null));
        if (listener == null) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                listener = new CallStateListener();
                try {
                    telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (SecurityException e) {
                    // Without READ_PHONE_STATE the end of the call cannot be seen.
                    LogUtils.error("no permission to listen to the call state");
                    listener = null;
                    stopSelf();
                }
            }
        }
        return START_NOT_STICKY;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** Posts the end of the call once and stops listening. */
    void onCallEnded() {
        EventBus.getDefault().post(new MessageEvent(EVENT_CALL_ENDED));
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (telephonyManager != null && listener != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** OFFHOOK then IDLE = the call that was going on has ended. */
    class CallStateListener extends PhoneStateListener {

        private boolean offHook;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                offHook = true;
            } else if (state == TelephonyManager.CALL_STATE_IDLE && offHook) {
                offHook = false;
                onCallEnded();
            }
        }
    }
}
