/*
 * Turns the email-code response into listener calls: onRetry when the server reports the code as
 * sent, onFailure with a localized error when it reports it as not sent, and onFailure with the
 * message on either failure kind.
 */
package com.brivomex.imaster.exhibit.appconfig;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

class SendEmailCodeCallback  extends EFDataCallback<ModifyPwdResponse> {
    private final SendEmailCodeThread thread;

    SendEmailCodeCallback(SendEmailCodeThread thread, Class clazz) {
        super(clazz);
        this.thread = thread;
    }

    @Override
    public void onDataSuccess(ModifyPwdResponse data) {
        if (data.isSendState()) {
            thread.listener.onRetry();
        } else {
            // The error text is resolved from the thread's context.
            thread.listener.onFailure(thread.context.getString(R.string.send_email_code_error));
        }
    }

    @Override
    public void onFailed(String message) {
        thread.listener.onFailure(message);
    }

    @Override
    public void onDevFailed(String message) {
        thread.listener.onFailure(message);
    }


}
