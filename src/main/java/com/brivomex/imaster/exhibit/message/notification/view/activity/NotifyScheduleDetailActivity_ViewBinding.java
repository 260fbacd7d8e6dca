/*
 * Looks up each bound view of the schedule detail screen by id, checks its type and stores it in
 * the activity's fields, then loads the no-network text from resources. unbind clears those view
 * fields and drops the activity, so a binding can be released only once.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class NotifyScheduleDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held from construction until unbind; null afterwards marks the binding as released.
     */
    private NotifyScheduleDetailActivity target;

    @UiThread
    public NotifyScheduleDetailActivity_ViewBinding(NotifyScheduleDetailActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent from the inflated layout or the view has a
        // different class; the quoted field name is used in that error message.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);
        target.mTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTitleTime'", TextView.class);
        target.mTvActiveSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'mTvActiveSpeaker'", TextView.class);
        // The icon list is bound as a plain RecyclerView; its layout manager and adapter are set
        // later in showScheduleDetail.
        target.mRvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'mRvIcon'", RecyclerView.class);


        target.mIvActiveSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'mIvActiveSpeaker'", ImageView.class);
        target.mTvActiveState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvActiveState'", TextView.class);
        target.mTvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvActiveTime'", TextView.class);


        target.mTvActiveNameCn = Utils.findRequiredViewAsType(source, R.id.tv_active_name_cn, "field 'mTvActiveNameCn'", TextView.class);
        target.mTvActiveNameEn = Utils.findRequiredViewAsType(source, R.id.tv_active_name_en, "field 'mTvActiveNameEn'", TextView.class);

        target.mTvSpeakerDescCn = Utils.findRequiredViewAsType(source, R.id.tv_speaker_desc_cn, "field 'mTvSpeakerDescCn'", TextView.class);
        target.mTvSpeakerDescEn = Utils.findRequiredViewAsType(source, R.id.tv_speaker_desc_en, "field 'mTvSpeakerDescEn'", TextView.class);

        target.mTvActiveLangCn = Utils.findRequiredViewAsType(source, R.id.tv_active_language_cn, "field 'mTvActiveLangCn'", TextView.class);
        target.mTvActiveLangEn = Utils.findRequiredViewAsType(source, R.id.tv_active_language_en, "field 'mTvActiveLangEn'", TextView.class);

        target.mTvActiveAddrCn = Utils.findRequiredViewAsType(source, R.id.tv_active_addr_cn, "field 'mTvActiveAddrCn'", TextView.class);
        target.mTvActiveAddrEn = Utils.findRequiredViewAsType(source, R.id.tv_active_addr_en, "field 'mTvActiveAddrEn'", TextView.class);

        target.mTvActiveJoin = Utils.findRequiredViewAsType(source, R.id.tv_active_join, "field 'mTvActiveJoin'", TextView.class);
        // Each lookup is independent, so the order of these assignments does not matter.
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);


        // Bound even though the activity only ever hides it.
        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_bottom_button, "field 'mBottomBtn'", RelativeLayout.class);






        // The string is read once here, so mNoneNetWorkStr keeps its text until the activity is
        // bound again.
        Resources res = source.getContext().getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotifyScheduleDetailActivity target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the activity reference first makes any later unbind fail at the check above.
        this.target = null;

        // Only view fields are cleared; mNoneNetWorkStr keeps its text after unbind.
        target.mEmptyView = null;

        target.mTitleTime = null;
        target.mTvActiveSpeaker = null;
        target.mRvIcon = null;


        target.mIvActiveSpeaker = null;
        target.mTvActiveState = null;
        target.mTvActiveTime = null;

        target.mTvActiveNameCn = null;
        target.mTvActiveNameEn = null;

        target.mTvSpeakerDescCn = null;
        target.mTvSpeakerDescEn = null;

        target.mTvActiveLangCn = null;
        target.mTvActiveLangEn = null;

        target.mTvActiveAddrCn = null;
        target.mTvActiveAddrEn = null;


        target.mTvActiveJoin = null;
        target.mRefreshView = null;
        target.mBottomBtn = null;
    }
}
