package com.brivomex.imaster.exhibit.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;

/**
 * Watches the SMS store and hands the newest inbox message that arrived since the observer was
 * created to the SmsCodeHandler.
 */
public class SmsContentObserver extends ContentObserver {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    private final Context context;
    private final SmsCodeHandler handler;
    private final long since;

    public SmsContentObserver(Context context, SmsCodeHandler handler) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context.getApplicationContext();
        this.handler = handler;
        // Messages older than this observer belong to earlier requests.
        this.since = System.currentTimeMillis() - 5_000L;
    }

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(INBOX, ReadSmsService.SMS_PROJECTION,
                Telephony.Sms.DATE + " > ?", new String[]{String.valueOf(since)},
                Telephony.Sms.DATE + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String address = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Sms.ADDRESS));
            String body = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Sms.BODY));
            handler.handleSms(address, body);
        } catch (SecurityException e) {
            // READ_SMS was withdrawn meanwhile; the broadcast receiver may still deliver.
            e.printStackTrace();
        }
    }
}
