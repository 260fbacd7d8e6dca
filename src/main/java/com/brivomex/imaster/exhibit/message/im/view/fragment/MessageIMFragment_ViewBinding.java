/*
 * Binds and unbinds the fragment's recycler view field for Butter Knife. The constructor looks the
 * view up by id and throws if it is missing or is not a TouchRecyclerView. unbind nulls both the
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.message.im.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.message.im.view.widget.TouchRecyclerView;

public class MessageIMFragment_ViewBinding implements Unbinder {
    private MessageIMFragment target;

    @UiThread
    public MessageIMFragment_ViewBinding(MessageIMFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_rv_im_content, "field 'mRecyclerView'", TouchRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageIMFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
