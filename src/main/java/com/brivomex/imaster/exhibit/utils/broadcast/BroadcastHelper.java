/*
 * Sends and receives broadcasts inside the app's own process through LocalBroadcastManager.
 * register puts all the given actions into one IntentFilter, and sendWithTag sends one Intent per
 * non-empty action. The manager is stored on the shared instance by register and by send, and
 * unregister relies on one of them having run first.
 */
package com.brivomex.imaster.exhibit.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastHelper {

    private static BroadcastHelper instance;
    
    public static synchronized BroadcastHelper getInstance() {
        if (instance == null) {
            instance = new BroadcastHelper();
        }
        return instance;
    }
    
    /**
     * Taken from the application context on each register or send; null until one of them runs.
     */
    private LocalBroadcastManager manager;

    /**
     * 注册广播
     */
    public void register(Context context, BroadcastReceiver receiver, String... action) {
        // A null or empty action list registers nothing and leaves the manager as it was.
        if (action == null || action.length == 0) {
            return;
        }
        
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        for (String name : action) {
            filter.addAction(name);
        }
        manager.registerReceiver(receiver, filter);
    }

    /**
     * 取消广播接收
     * 
     * @param receiver
     */
    public void unregister(BroadcastReceiver receiver) {
        // manager must already have been set by register or send, otherwise this throws
        // NullPointerException.
        manager.unregisterReceiver(receiver);
    }

    /**
     * 发送广播 
     * @param action
     */
    public void send(Context context , String... action) {
        sendWithTag(null,context,action);
    }
    
    public void sendWithTag(String threadTag, Context context, String... action) {
        if (action == null || action.length == 0) {
            return;
        }
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        
        for (String name : action) {
            // Null or empty names are skipped, so the other actions are still sent.
            if (!TextUtils.isEmpty(name)) {
                Intent intent = new Intent(name);
                // The threadTag extra is added only when the tag is non-empty, so receivers must
                // allow it to be absent.
                if (!TextUtils.isEmpty(threadTag)) {
                    intent.putExtra("threadTag", threadTag);
                }
                manager.sendBroadcast(intent);
            }
        }
    }
}
