/*
 * Turns an SMS_RECEIVED intent into SmsMessage objects and passes each sender and body to the
 * SmsCodeHandler given by ReadSmsService, stopping at the first message the handler accepts. On
 * API 19 and above it uses the platform Telephony parser. Older versions decode the raw "pdus"
 * extra by hand.
 */
package com.brivomex.imaster.exhibit.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.annotation.Nullable;

import com.brivomex.imaster.baselib.utils.LogUtils;

/**
 * Desc: 监听收短信的广播
 */

public class SmsReceiver extends BroadcastReceiver {

    private SmsCodeHandler handler;

    public SmsReceiver(SmsCodeHandler handler) {
        this.handler = handler;
    }

    @Nullable
    private SmsMessage[] parseMessagesFromPdus(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each element is one byte[] PDU; a multipart text arrives as several.
        Object[] pdusObj = (Object[]) bundle.get("pdus");
        if (pdusObj == null || pdusObj.length == 0) {
            return null;
        }
        // One SmsMessage per PDU, in order, so a three-part text yields three entries.
        SmsMessage[] messages = new SmsMessage[pdusObj.length];
        for (int i = 0; i < pdusObj.length; i++) {
            messages[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
        }
        return messages;
    }

    void handleSmsIntent(Intent intent) {
        SmsMessage[] messages;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        } else {
            messages = parseMessagesFromPdus(intent);
        }
        com.brivomex.imaster.baselib.utils.LogUtils.log("smss  getSmsCodeFromReceiver messages " + messages);
        // null from either parser means there is nothing to process.
        if (messages == null) {
            return;
        }
        if (messages.length > 0) {
            for (SmsMessage message : messages) {
                String sender = message.getOriginatingAddress();
                String content = message.getMessageBody();
                // true ends the loop. With parts [A, B], if A is accepted, B is never passed on.
                if (handler.handleSms(sender, content)) {
                    return;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again even though the registered filter admits only
        // SMS_RECEIVED_ACTION.
        if (intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            handleSmsIntent(intent);
        }
    }
}
