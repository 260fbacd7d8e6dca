package com.brivomex.imaster.exhibit.sms;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes an SMS, checks it against the config and posts the code found in it to
 * MainHandlerHolder's handler (message MSG_CODE_RECEIVED, obj = code).
 */
public class SmsCodeHandler {

    private final AutoVerifyCodeConfig config;
    private final Pattern codePattern;
    /** Body of the last accepted SMS: the receiver and the observer both report the same one. */
    private String lastBody;

    public SmsCodeHandler(AutoVerifyCodeConfig config) {
        this.config = config != null ? config : new AutoVerifyCodeConfig.Builder().build();
        codePattern = Pattern.compile("(?<!\\d)(\\d{" + this.config.getCodeMinLength() + ","
                + this.config.getCodeMaxLength() + "})(?!\\d)");
    }

    /**
     * The code in the body, or null when the body lacks the sender sign or the keyword, or holds no
     * digit run of the configured length. The first run after the keyword wins, else the first
     * run in the body.
     */
    public String extractCode(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String sign = config.getSenderSign();
        String keyword = config.getKeyword();
        if (!TextUtils.isEmpty(sign) && !body.contains(sign)) {
            return null;
        }
        if (!TextUtils.isEmpty(keyword) && !body.contains(keyword)) {
            return null;
        }
        // The sign itself may hold digits, so the search starts after it.
        int from = TextUtils.isEmpty(sign) ? 0 : body.indexOf(sign) + sign.length();
        if (!TextUtils.isEmpty(keyword)) {
            int keywordEnd = body.indexOf(keyword) + keyword.length();
            Matcher afterKeyword = codePattern.matcher(body);
            if (afterKeyword.find(keywordEnd)) {
                return afterKeyword.group(1);
            }
        }
        Matcher matcher = codePattern.matcher(body);
        if (matcher.find(Math.min(from, body.length()))) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * True when the SMS carried a code: it is then posted to the main handler (once per SMS).
     */
    public synchronized boolean handleSms(String sender, String body) {
        String code = extractCode(body);
        if (code == null) {
            return false;
        }
        if (TextUtils.equals(body, lastBody)) {
            return true;
        }
        lastBody = body;
        Handler handler = MainHandlerHolder.getInstance().getHandler();
        Message message = handler.obtainMessage(MainHandlerHolder.MSG_CODE_RECEIVED, code);
        handler.sendMessage(message);
        return true;
    }
}
