package com.brivomex.imaster.exhibit.sms;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Telephony.Sms;

import androidx.annotation.Nullable;

public class ReadSmsService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
       // Returning null makes this a start-only service that clients cannot bind to.
       return null;
    }
    private ContentObserver smsObserver;
    private BroadcastReceiver smsReceiver;
    static final String[] SMS_PROJECTION = new String[] {
            Sms._ID,
            Sms.ADDRESS,
            Sms.BODY,
            Sms.DATE,
    };
    /**
     * Kept across starts: a later start with a null intent reuses the previous config.
     */
    private AutoVerifyCodeConfig config;

    private void registerListeners() {
        registerSmsReceiver();
        registerSmsObserver();
    }

    private void registerSmsObserver() {
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms"), true, smsObserver);
    }

    private void registerSmsReceiver() {
        final IntentFilter filter = new IntentFilter(Sms.Intents.SMS_RECEIVED_ACTION);
        // SMS_RECEIVED is an ordered broadcast, and a higher priority places this receiver early
        // in the delivery order.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(smsReceiver, filter);
    }

    private void unregisterListeners() {
        unregisterSmsReceiver();
        unregisterSmsObserver();
    }

    private void unregisterSmsObserver() {
        // The null check lets this run safely before anything was registered (first start) and
        // again in onDestroy.
        if (smsObserver == null) {
            return;
        }
        getContentResolver().unregisterContentObserver(smsObserver);
        smsObserver = null;
    }

    private void unregisterSmsReceiver() {
        if (smsReceiver == null) {
            return;
        }
        unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListeners();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent !=null){
            Bundle extras=intent.getExtras();
            if (extras==null){
                // No extras means the builder's default config. With extras but no "CONFIG" key,
                // getParcelable returns null and the handler is built with null.
                config = new AutoVerifyCodeConfig.Builder().build();
            }else {
                config = extras.getParcelable("CONFIG");
            }
        }

        // Must come before the fields are overwritten; otherwise the old receiver and observer
        // would stay registered with no reference left to remove them.
        unregisterListeners();
        SmsCodeHandler smsCodeHandler = new SmsCodeHandler(config);
        smsObserver = new SmsContentObserver(this, smsCodeHandler);
        smsReceiver = new SmsReceiver(smsCodeHandler);
        registerListeners();
        return START_NOT_STICKY;
    }
}
