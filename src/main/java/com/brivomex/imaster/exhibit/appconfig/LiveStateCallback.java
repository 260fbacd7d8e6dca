/*
 * Handles the can-live check: a server-approved live goes into openLiveDetail on the anchor path,
 * otherwise the transition screen opens with the live id. It reads context and liveId from the
 * LiveStateThread that posted the request, and ignores failures.
 */
package com.brivomex.imaster.exhibit.appconfig;

import android.content.Intent;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.response.GetCanLiveStateResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCLiveTransitionActivity;

class LiveStateCallback extends EFDataCallback<GetCanLiveStateResponse> {
    private final LiveStateThread thread;

    LiveStateCallback(LiveStateThread thread, Class clazz) {
        super(clazz);
        this.thread = thread;
    }

    @Override
    public void onDataSuccess(GetCanLiveStateResponse data) {
        // Passing true sends openLiveDetail down the anchor branch, whatever the live's state.
        if (data.isCanLiveState()) {
            AppConfigHelper.openLiveDetail(thread.context,thread.liveId,true);
        } else {
            Intent intent = new Intent(thread.context, TCLiveTransitionActivity.class);
            intent.putExtra("liveId", thread.liveId);
            thread.context.startActivity(intent);
        }
    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onDevFailed(String message) {

    }


}
