package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Inflater factory of the base screens: views are created by the AppCompat delegate (so
 * AppCompat widgets and tinting still apply); tags it does not handle fall back to the
 * inflater.
 */
public class LayoutFactoryWrapper implements LayoutInflater.Factory2 {

    private final AppCompatDelegate mDelegate;

    public LayoutFactoryWrapper(AppCompatDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return mDelegate.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
