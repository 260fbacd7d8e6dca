/* Stand-in for Huawei HMS Push (served only from Huawei's own repository): only the members this app calls. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push service base. Nothing can deliver HMS tokens or messages here (no HMS Core), so the service
 * only offers the callback the app overrides; it is not bindable.
 */
public abstract class HmsMessageService extends Service {

    /** Called with a new push token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
