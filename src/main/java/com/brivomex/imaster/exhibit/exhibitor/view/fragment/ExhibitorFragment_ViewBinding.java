/*
 * Binds the exhibitor fragment's views, click handlers and strings, and releases them again in
 * unbind. The constructor finds each required view under source and assigns it to a fragment
 * field. Five toolbar views get debouncing click listeners that forward to the fragment's filter,
 * export and three sort handlers. Six strings are then read from the resources of source. The
 * clicked views are also held here so unbind can detach their listeners after nulling the
 * fragment's fields. A second unbind throws.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoLinearLayout;

public class ExhibitorFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses a null value to reject a
     * repeat call.
     */
    private ExhibitorFragment target;

    /**
     * Each of these five fields mirrors a clicked view, so unbind can still reach the view after
     * the matching fragment field is nulled.
     */
    private View viewFilter;

    private View viewExport;

    private View viewSortGzd;

    private View viewSortVideo;

    private View viewSortAz;

    /**
     * Main-thread only. Any id missing from source, or a view of the wrong class, makes the lookup
     * throw IllegalStateException with the quoted field and method description.
     */
    @UiThread
    public ExhibitorFragment_ViewBinding(final ExhibitorFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);;
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);
        target.llExhibitorRoot = Utils.findRequiredViewAsType(source, R.id.ll_exhibitor_root, "field 'llExhibitorRoot'", AutoLinearLayout.class);
        // Fetched as a plain View so one instance can be cast into the field, remembered in
        // viewFilter and given its listener.
        view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
        target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
        viewFilter = view;
        // The debouncing listener drops a click made before the prior click's main-thread reset
        // has run, so onHandleFilter is not called twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHandleFilter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_tool_export, "field 'mImgToolExport' and method 'onExportClick'");
        target.mImgToolExport = Utils.castView(view, R.id.iv_main_tool_export, "field 'mImgToolExport'", TextView.class);
        viewExport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExportClick(p0);
            }
        });
        target.mFilterDotView = Utils.findRequiredViewAsType(source, R.id.mv_filter_used, "field 'mFilterDotView'", MsgView.class);
        target.mMainFuncLayout = Utils.findRequiredViewAsType(source, R.id.layout_main_toolbar_fun, "field 'mMainFuncLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD' and method 'onSortGuanZhuDu'");
        target.mTvSortGZD = Utils.castView(view, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD'", TextView.class);
        viewSortGzd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortGuanZhuDu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_tool_video, "field 'mTvSortVieo' and method 'onSortVideo'");
        target.mTvSortVieo = Utils.castView(view, R.id.tv_main_tool_video, "field 'mTvSortVieo'", TextView.class);
        viewSortVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortVideo(p0);
            }
        });
        // The fifth clickable view, which the map variant of this binding does not have, forwards
        // to onSortAz and needs its own field for unbind.
        view = Utils.findRequiredView(source, R.id.tv_main_tool_az, "field 'mTvSortAz' and method 'onSortAz'");
        target.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
        viewSortAz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortAz(p0);
            }
        });

        // Read once from the context of source at bind time; a later locale change does not update
        // these fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
        target.mExhibitorCountStat = res.getString(R.string.exhibitor_count_statistics);
        target.mInviteFunUnable = res.getString(R.string.work_invite_unable);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared first, so a failure later in unbind cannot let a second call
        // proceed.
        ExhibitorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView= null;
        target.mEmptyView = null;
        target.mTextCount = null;
        target.llExhibitorRoot = null;
        target.mImgToolFilter = null;
        target.mImgToolExport = null;
        target.mFilterDotView = null;
        target.mMainFuncLayout = null;
        target.mTvSortGZD = null;
        target.mTvSortVieo = null;
        target.mTvSortAz = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views stop
        // referencing the fragment.
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewExport.setOnClickListener(null);
        viewExport = null;
        viewSortGzd.setOnClickListener(null);
        viewSortGzd = null;
        viewSortVideo.setOnClickListener(null);
        viewSortVideo = null;
        viewSortAz.setOnClickListener(null);
        viewSortAz = null;
    }
}
