package tracker.page.stats.core;

import android.os.SystemClock;

import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Times how long a tab fragment is visible. The host forwards onResume, onPause and
 * onHiddenChanged; each visible interval is reported as event "page_stay" with the page name and
 * the milliseconds.
 */
public class PageTracker {

    private final String pageName;
    private boolean hidden;
    private long visibleSince = -1;

    public PageTracker(String pageName) {
        this.pageName = pageName;
    }

    public void onResume() {
        if (!hidden) {
            start();
        }
    }

    public void onPause() {
        stop();
    }

    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            stop();
        } else {
            start();
        }
    }

    /** Milliseconds of the interval running now, 0 when the page is not visible. */
    public long getVisibleTime() {
        return visibleSince < 0 ? 0 : SystemClock.elapsedRealtime() - visibleSince;
    }

    private void start() {
        if (visibleSince < 0) {
            visibleSince = SystemClock.elapsedRealtime();
        }
    }

    private void stop() {
        if (visibleSince < 0) {
            return;
        }
        long stay = SystemClock.elapsedRealtime() - visibleSince;
        visibleSince = -1;
        Map<String, String> params = new HashMap<>();
        params.put("page_name", pageName);
        params.put("stay_time", String.valueOf(stay));
        AppLogHelper.getInstance().trackEventWithParams("page_stay", params);
    }
}
