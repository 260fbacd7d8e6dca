/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by any registry): only the members this
 * app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/** Entry point: NewbieGuide.with(activity).setLabel(..).addGuidePage(..).show(). */
public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
