/*
 * A tappable "customer service" label that picks one of three ways to reach support on each tap.
 * contact() first tries the cached service account from LocalHelper: it records the conversation
 * through EFDBHelper and opens ChatActivity. If no account is cached and the view's context is a
 * CallCenterView, it passes the work to ChatLoginHelper. Otherwise it opens the dialer with the
 * hotline number from SharePreferHelper.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.common.presenter.ChatLoginHelper;
import com.brivomex.imaster.exhibit.common.view.CallCenterView;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.moblib.ui.ChatActivity;

/**
 * "Contact customer service" entry: opens the chat with the cached service account, fetches the
 * account first when the host can open the chat itself (CallCenterView), else dials the hotline.
 */
public class CustomerServiceView extends LinearLayout {

    public CustomerServiceView(Context context) {
        this(context, null);
    }

    public CustomerServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TextView label = new TextView(context);
        label.setText(R.string.widget_customer_service);
        label.setTextColor(Color.parseColor("#3D7EFF"));
        label.setTextSize(13);
        // Converts 8 dp to pixels by truncation, e.g. 8 × 2.625 = 21 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        addView(label);
        setOnClickListener(v -> contact());
    }

    private void contact() {
        Context context = getContext();
        CustomerServiceNewResponse service = LocalHelper.getCustomerServiceData();
        // The chat route needs a non-empty account; a cached record without one falls through to
        // the next routes.
        if (service != null && !TextUtils.isEmpty(service.getEasemobAccount())) {
            // The conversation row is written, with the account's avatar and name, before the chat
            // screen opens.
            EFDBHelper.updateOrInsertIMConversation(service.getHeadPortrait(), service.getName(), service.getEasemobAccount());
            ChatActivity.start(context, service.getEasemobAccount(), service.getName());
            return;
        }
        // This route is taken only when the view's own context implements CallCenterView.
        if (context instanceof CallCenterView) {
            new ChatLoginHelper((CallCenterView) context).login();
            return;
        }
        String phone = SharePreferHelper.getServiceMobile();
        // With no stored number the tap does nothing.
        if (!TextUtils.isEmpty(phone)) {
            try {
                // ACTION_DIAL only fills the number into a dialer, so no call permission is
                // needed; a device without a dialer throws ActivityNotFoundException, which is
                // caught and logged.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
