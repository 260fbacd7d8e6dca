/*
 * Posts a can-live request for one live on its own thread; its package-private fields are read
 * back by LiveStateCallback, which decides which screen opens.
 */
package com.brivomex.imaster.exhibit.appconfig;

import android.content.Context;

import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetCanLiveStateRequest;
import com.brivomex.imaster.exhibit.model.response.GetCanLiveStateResponse;

class LiveStateThread  extends Thread {
    final int liveId;
    final Context context;

    LiveStateThread(int liveId, Context context) {
        this.liveId = liveId;
        this.context = context;
    }

    @Override
    public void run() {
        GetCanLiveStateRequest request = new GetCanLiveStateRequest();
        request.liveId = liveId;
        // The callback gets this thread so it can read liveId and context.
        new BaseNewRequest<>(request).post(new LiveStateCallback(this, GetCanLiveStateResponse.class));
    }
}
