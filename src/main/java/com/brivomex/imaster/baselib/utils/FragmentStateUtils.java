package com.brivomex.imaster.baselib.utils;

import androidx.fragment.app.Fragment;

/**
 * Guards for asynchronous results: every method returns true when the fragment can no longer
 * touch its views (not added, detached, no or finishing activity, no view).
 */
public class FragmentStateUtils {

    public static boolean isInvalid(Fragment f) {
        return f == null || !f.isAdded() || f.isDetached() || f.getActivity() == null
                || f.getActivity().isFinishing() || f.getView() == null;
    }

    public static boolean isInactive(Fragment f) {
        return isInvalid(f);
    }

    public static boolean isUnavailable(Fragment f) {
        return isInvalid(f);
    }
}
