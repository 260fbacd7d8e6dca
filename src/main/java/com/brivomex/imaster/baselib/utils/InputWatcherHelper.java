/*
 * Keeps a list of EditTexts and attaches one shared TextWatcher to each. After every edit, and at
 * the end of each watch call, it recomputes whether all watched fields are non-empty. It pushes
 * that flag through every callback of the listener. Set the listener before calling watch: with no
 * listener, notifyState does nothing and that first report is lost until the next edit.
 */
package com.brivomex.imaster.baselib.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a set of fields and tells the listener whether all of them are filled in (to enable the
 * login/next button).
 */
public class InputWatcherHelper {

    /**
     * The screens implement the state report under different names; each is told through every
     * name, and implements the one it uses.
     */
    public interface LoginResultListener {
        default void onStateChanged(boolean enabled) {
        }

        default void onInputStateChanged(boolean enabled) {
        }

        default void setLoginButtonEnabled(boolean enabled) {
        }

        default void updateNextButton(boolean enabled) {
        }

        default void onRegisterStateChanged(boolean enabled) {
        }
    }

    /**
     * Fields in the order they were first watched; watch keeps each field in the list only once.
     */
    private final List<EditText> mViews = new ArrayList<>();
    private LoginResultListener mListener;

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged reacts, so the state is computed from the text as it is after
            // each edit.
            notifyState();
        }
    };

    public InputWatcherHelper() {
    }

    public void setListener(LoginResultListener listener) {
        this.mListener = listener;
    }

    public void watch(EditText... views) {
        if (views == null) {
            return;
        }
        for (EditText v : views) {
            // The contains check stops a field from getting the shared watcher twice, which would
            // send duplicate reports on each edit.
            if (v != null && !mViews.contains(v)) {
                mViews.add(v);
                v.addTextChangedListener(mWatcher);
            }
        }
        notifyState();
    }

    public void addWatchedViews(EditText... views) {
        watch(views);
    }

    public boolean isAllFilled() {
        for (EditText v : mViews) {
            if (TextUtils.isEmpty(v.getText())) {
                return false;
            }
        }
        // An empty list counts as not filled, so the button stays disabled until at least one
        // field is watched.
        return !mViews.isEmpty();
    }

    private void notifyState() {
        if (mListener == null) {
            return;
        }
        boolean enabled = isAllFilled();
        // All five callbacks get the same flag on each change. A listener that overrides several
        // of them is told several times.
        mListener.onStateChanged(enabled);
        mListener.onInputStateChanged(enabled);
        mListener.setLoginButtonEnabled(enabled);
        mListener.updateNextButton(enabled);
        mListener.onRegisterStateChanged(enabled);
    }
}
