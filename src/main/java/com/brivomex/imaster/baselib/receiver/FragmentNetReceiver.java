/*
 * Listens for connectivity broadcasts, reads the current network type and passes it to the
 * listener held in BaseFragment.sFragmentEvent, when both that holder and its listener are set.
 */
package com.brivomex.imaster.baselib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brivomex.imaster.baselib.base.BaseFragment;
import com.brivomex.imaster.baselib.utils.NetworkUtils;

/**
 * Connectivity receiver of BaseFragment: tells the fragment whose view was created last the new
 * network type (-1 none, 0 mobile, 1 wifi).
 */
public class FragmentNetReceiver extends BroadcastReceiver {

    public interface NetChangeListener {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than CONNECTIVITY_ACTION is ignored, as is a null intent.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The type is queried when the broadcast arrives; the intent's extras are not read.
        int type = NetworkUtils.getNetworkType(context);
        if (BaseFragment.sFragmentEvent != null) {
            NetChangeListener listener = BaseFragment.sFragmentEvent.get();
            // The holder can yield null, and then the change is dropped.
            if (listener != null) {
                listener.onNetChange(type);
            }
        }
    }
}
