/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by any registry): only the members this
 * app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Shows the pages one after another over the activity: a dim layer with holes over the highlighted
 * views and the page layout on top; a tap moves to the next page, and after the last one the guide
 * is removed and its label recorded so it is not shown again.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final java.util.List<GuidePage> pages;
    private GuideLayout current;
    private int index;

    Controller(Builder builder) {
        this.activity = builder.activity;
        // A null label becomes an empty key here, so every unlabeled guide shares one shown-count;
        // the NewbieGuide library instead rejects a guide built without a label by throwing an
        // IllegalArgumentException.
        this.label = builder.label != null ? builder.label : "";
        this.alwaysShow = builder.alwaysShow;
        this.pages = new java.util.ArrayList<>(builder.pages);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        // A guide with no pages returns here without doing anything. The NewbieGuide library
        // instead throws an IllegalStateException asking for at least one page.
        if (pages.isEmpty() || current != null) {
            return;
        }
        if (!alwaysShow && prefs().getInt(label, 0) > 0) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                index = 0;
                showPage(decor);
            }
        });
    }

    private void showPage(ViewGroup decor) {
        GuideLayout layout = new GuideLayout(activity, pages.get(index));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        if (current != null) {
            decor.removeView(current);
        }
        current = layout;
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next() {
        if (current == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) current.getParent();
        if (index + 1 < pages.size() && decor != null) {
            index++;
            showPage(decor);
        } else {
            remove();
        }
    }

    /** Removes the guide and records its label as shown. */
    public void remove() {
        if (current == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent != null) {
            parent.removeView(current);
        }
        current = null;
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(label, prefs.getInt(label, 0) + 1).apply();
    }

    /** One page drawn over the window. */
    private static final class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Activity activity, GuidePage page) {
            super(activity);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (page.getLayoutResId() != 0) {
                inflater.inflate(page.getLayoutResId(), this, true);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            LayoutInflater inflater = null;
            for (HighLight highLight : page.getHighLights()) {
                RelativeGuide guide = highLight.getRelativeGuide();
                if (guide == null || guide.getLayout() == 0 || findViewWithTag(guide) != null) {
                    continue;
                }
                if (inflater == null) {
                    inflater = LayoutInflater.from(getContext());
                }
                View view = inflater.inflate(guide.getLayout(), this, false);
                view.setTag(guide);
                RectF rect = highLight.getRectF(this);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                switch (guide.getGravity()) {
                    case Gravity.TOP:
                        params.gravity = Gravity.BOTTOM;
                        params.bottomMargin = (int) (getHeight() - rect.top + guide.getPadding());
                        params.leftMargin = (int) rect.left;
                        break;
                    case Gravity.LEFT:
                        params.gravity = Gravity.RIGHT;
                        params.rightMargin = (int) (getWidth() - rect.left + guide.getPadding());
                        params.topMargin = (int) rect.top;
                        break;
                    case Gravity.RIGHT:
                        params.leftMargin = (int) (rect.right + guide.getPadding());
                        params.topMargin = (int) rect.top;
                        break;
                    default:
                        params.topMargin = (int) (rect.bottom + guide.getPadding());
                        params.leftMargin = (int) rect.left;
                }
                final View added = view;
                final LayoutParams addedParams = params;
                post(new Runnable() {
                    @Override
                    public void run() {
                        addView(added, addedParams);
                    }
                });
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(),
                                Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    case RECTANGLE:
                    default:
                        canvas.drawRect(rect, clear);
                }
            }
            super.onDraw(canvas);
        }
    }
}
