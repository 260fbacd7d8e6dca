/*
 * Sends a registration email-code request from a background thread. It carries the address and
 * listener for SendEmailCodeCallback, which reports the result, and tags the request with the
 * fixed event "APP_SEND_EMAIL_CODE" and event type "REGISTER".
 */
package com.brivomex.imaster.exhibit.appconfig;

import android.content.Context;

import com.brivomex.imaster.exhibit.login.callback.RetryListener;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetEmailCodeByRegisterRequset;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

class SendEmailCodeThread extends Thread {
    final String email;
    final RetryListener listener;
    final Context context;

    SendEmailCodeThread(String email, RetryListener listener, Context context) {
        this.email = email;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void run() {
        GetEmailCodeByRegisterRequset request = new GetEmailCodeByRegisterRequset();
        request.email = email;
        request.event = "APP_SEND_EMAIL_CODE";
        request.eventType = "REGISTER";
        // Passes itself so the callback can reach listener and context.
        new BaseNewRequest<>(request).post(new SendEmailCodeCallback(this, ModifyPwdResponse.class));
    }
}
