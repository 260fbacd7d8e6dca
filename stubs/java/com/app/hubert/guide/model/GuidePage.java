/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by any registry): only the members this
 * app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One step of a guide: the highlighted views and the layout shown over the dim layer. */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    private int backgroundColor = 0xB2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        return this;
    }

    /** setLayoutRes */
    public GuidePage a(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
