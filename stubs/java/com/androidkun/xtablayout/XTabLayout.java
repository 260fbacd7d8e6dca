/* Stand-in for XTabLayout (com.androidkun:XTabLayout, not served by any registry): only the members this app calls.
 * Names are the ones the app's (decompiled) callers use: d_2 = OnTabSelectedListener, f_2 = Tab. The tab strip
 * itself is the served material TabLayout. */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** A tab strip kept in step with a ViewPager: one tab per page, titled with the page title. */
public class XTabLayout extends FrameLayout {

    /** OnTabSelectedListener: a = selected, b = unselected, c = reselected. */
    public interface d_2 {
        void a(f_2 tab);

        void b(f_2 tab);

        void c(f_2 tab);
    }

    /** One tab. */
    public static final class f_2 {

        private final TabLayout.Tab tab;

        f_2(TabLayout.Tab tab) {
            this.tab = tab;
        }

        /** select */
        public void g() {
            tab.select();
        }

        public f_2 setCustomView(@Nullable View view) {
            tab.setCustomView(view);
            return this;
        }
    }

    private final TabLayout tabs;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabs = new TabLayout(context);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        tabs.setupWithViewPager(viewPager);
    }

    /** setTabTextColors(normal, selected) */
    public void a(int normalColor, int selectedColor) {
        tabs.setTabTextColors(normalColor, selectedColor);
    }

    public void setSelectedTabIndicatorColor(int color) {
        tabs.setSelectedTabIndicatorColor(color);
    }

    /** addOnTabSelectedListener */
    public void a(final d_2 listener) {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.a(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.b(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.c(wrap(tab));
            }
        });
    }

    /** getTabAt */
    @Nullable
    public f_2 a(int index) {
        return getTabAt(index);
    }

    @Nullable
    public f_2 getTabAt(int index) {
        TabLayout.Tab tab = tabs.getTabAt(index);
        return tab == null ? null : wrap(tab);
    }

    private static f_2 wrap(TabLayout.Tab tab) {
        return new f_2(tab);
    }
}
