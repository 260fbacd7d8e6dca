/*
 * Binds ParticipantsActivity's list, bottom bar and two buttons by id, and routes clicks on both
 * buttons to the activity's onClick. The button views are also kept here so unbind can remove
 * their listeners after nulling the activity's fields. unbind works once and throws on a second
 * call.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ParticipantsActivity_ViewBinding implements Unbinder {
    private ParticipantsActivity target;

    private View viewAddBtnPeople;
    private View viewOkBtn;

    @UiThread
    public ParticipantsActivity_ViewBinding(final ParticipantsActivity target, View source) {
        this.target = target;

        View view;
        target.meetingPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.meeting_people_lv, "field 'meetingPeopleRecyclerView'", RecyclerView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", AutoRelativeLayout.class);
        // One lookup serves both the field and the listener; castView fails if the view is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.add_btn_people, "field 'addBtnPeople' and method 'onClick'");
        target.addBtnPeople = Utils.castView(view, R.id.add_btn_people, "field 'addBtnPeople'", Button.class);
        viewAddBtnPeople = view;
        // Both buttons call the same onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okBtn' and method 'onClick'");
        target.okBtn = Utils.castView(view, R.id.btn_ok, "field 'okBtn'", Button.class);
        viewOkBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParticipantsActivity target = this.target;
        // target is nulled just after this check, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meetingPeopleRecyclerView = null;
        target.bottomRl = null;
        target.addBtnPeople = null;
        target.okBtn = null;

        // Detaching the listeners drops the anonymous classes that capture target.
        viewAddBtnPeople.setOnClickListener(null);
        viewAddBtnPeople = null;
        viewOkBtn.setOnClickListener(null);
        viewOkBtn = null;
    }
}
