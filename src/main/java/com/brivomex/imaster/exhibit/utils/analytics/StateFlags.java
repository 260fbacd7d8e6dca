/*
 * Holds one process-wide static flag, trackPending, which starts false.
 */
package com.brivomex.imaster.exhibit.utils.analytics;

public class StateFlags {
    public static boolean trackPending;
}
