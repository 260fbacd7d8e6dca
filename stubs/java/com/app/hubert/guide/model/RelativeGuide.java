/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by any registry): only the members this
 * app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.app.hubert.guide.model;

import android.view.Gravity;

/** A layout placed next to a highlight (left, top, right or bottom of it). */
public class RelativeGuide {

    final int layout;
    final int gravity;
    final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity == 0 ? Gravity.BOTTOM : gravity;
        this.padding = padding;
    }

    public int getLayout() {
        return layout;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPadding() {
        return padding;
    }
}
