package com.brivomex.imaster.exhibit.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.moblib.MobManager;
import com.brivomex.imaster.moblib.ui.ChatActivity;

/**
 * A screen that can open the customer-service chat once ChatLoginHelper fetched the account.
 * The defaults open the chat (or toast the failure) when the implementer is a Context.
 */
public interface CallCenterView {

    default void onCustomerServiceReady(CustomerServiceNewResponse response) {
        if (!(this instanceof Context) || response == null || TextUtils.isEmpty(response.getEasemobAccount())) {
            return;
        }
        Context context = (Context) this;
        String account = response.getEasemobAccount();
        EFDBHelper.updateOrInsertIMConversation(response.getHeadPortrait(), response.getName(), account);
        MobManager.getInstance().loadUserProfiles(new String[]{account.toLowerCase()});
        ChatActivity.start(context, account, response.getName());
    }

    default void onCustomerServiceFailed(String msg) {
        if (this instanceof Context && !TextUtils.isEmpty(msg)) {
            Toast.makeText((Context) this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
