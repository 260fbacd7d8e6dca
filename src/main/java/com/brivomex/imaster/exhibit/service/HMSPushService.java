/*
 * Receives push tokens from Huawei HMS and forwards each non-empty token to the EMClient server.
 */
package com.brivomex.imaster.exhibit.service;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.huawei.hms.push.HmsMessageService;
import com.hyphenate.chat.EMClient;

/**
 * 华为推送service服务
 */

public class HMSPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        // Null and empty tokens are only logged, and nothing is sent.
        if (token != null && !token.equals("")) {
            LogUtils.log("HWHMSPush service register huawei hms push token success token:" + token);
            //发送给环信服务器
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        } else {
            LogUtils.log("HWHMSPush  service register huawei hms push token fail!");
        }
    }
}
