package com.brivomex.imaster.exhibit.utils.timer;

import java.util.Timer;

/**
 * A Timer that can be stopped in one call.
 */
public class RepeatingTimer extends Timer {

    /** Cancels all scheduled tasks and drops them from the queue. */
    public void stop() {
        cancel();
        purge();
    }
}
