/*
 * Starts FillOrderVipActivity with a package parsed from JSON and calls onOrderInfoLoaded directly
 * with an order answer, standing in for the server's reply. A local broadcast receiver registered
 * before start records whether ACTION_ORDER_FINISH was sent. After the main looper is idled, both
 * the activity's finishing state and that flag must match payState: 0 for unpaid, 1 for paid.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivomex.imaster.exhibit.mine.buyviponline.view.FillOrderVipActivity;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.VipOrderData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A VIP purchase is finished only by an order the server reports as paid: an unpaid answer keeps the
 * order screen open and sends no "order finished".
 */
@RunWith(RobolectricTestRunner.class)
public class FillOrderVipActivityTest {

    private static final Gson GSON = new Gson();

    private FillOrderVipActivity start() {
        // Gson fills the package bean from JSON, so no constructor or setters of it are needed.
        // The bean goes in through EXTRA_PACKAGE.
        IncrementOrMembersListBean bean = GSON.fromJson("{\"id\":\"p1\",\"name\":\"Gold\",\"amountPaid\":99.0}",
                IncrementOrMembersListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderVipActivity.class)
                .putExtra(FillOrderVipActivity.EXTRA_PACKAGE, bean);
        return Robolectric.buildActivity(FillOrderVipActivity.class, intent).setup().get();
    }

    private boolean[] listenForFinish() {
        // A one-element array lets the anonymous receiver set a flag the test reads afterwards,
        // since a captured local must be effectively final.
        final boolean[] received = {false};
        Context app = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        };
        // Registers before the activity is built, so a broadcast sent during start-up or the order
        // callback cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter(FillOrderVipActivity.ACTION_ORDER_FINISH));
        return received;
    }

    @Test
    public void unpaidOrderDoesNotFinishThePurchase() {
        boolean[] finished = listenForFinish();
        FillOrderVipActivity activity = start();
        activity.onOrderInfoLoaded(GSON.fromJson("{\"orderId\":\"o1\",\"payState\":0}", VipOrderData.class));
        // LocalBroadcastManager delivers sendBroadcast through a main-looper handler, so the flag
        // changes only after this idle.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(finished[0]);
    }

    @Test
    public void paidOrderFinishesThePurchase() {
        boolean[] finished = listenForFinish();
        FillOrderVipActivity activity = start();
        // payState 1 must both finish the activity and send ACTION_ORDER_FINISH.
        activity.onOrderInfoLoaded(GSON.fromJson("{\"orderId\":\"o1\",\"payState\":1}", VipOrderData.class));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(finished[0]);
    }
}
