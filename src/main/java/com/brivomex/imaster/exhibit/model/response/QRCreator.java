package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the JSON payload of a visitor's QR code (the badge shown at the entrance), in the same
 * style as the meeting QR ({"meetingCode", "userId"}).
 */
public class QRCreator {

    private final String cardNumber;

    private QRCreator(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public static QRCreator createVisitorQR(String cardNumber) {
        return new QRCreator(cardNumber);
    }

    /**
     * {"type":"VISITOR","cardNumber":...}, or "" when there is no card number yet (the profile
     * must be completed first).
     */
    public String getQRJson() {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("type", "VISITOR");
        payload.put("cardNumber", cardNumber);
        return new Gson().toJson(payload);
    }
}
