package vendor.sdk.core.module.startup;

import android.app.Application;

import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;

/**
 * Last step of the application start: hands the analytics the common header (app, user, role,
 * login state) so every event carries it.
 */
public class StartupInitializer {

    public static void init(Application application) {
        if (application == null) {
            return;
        }
        AppLogHelper.reportCommonParams();
    }
}
