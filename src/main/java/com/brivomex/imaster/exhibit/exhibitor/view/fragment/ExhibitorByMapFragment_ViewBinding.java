/*
 * Binds the map fragment's views, click handlers and strings, and later releases them. The
 * constructor looks up each required view under source and assigns it to the fragment's field. It
 * wires four toolbar views to fragment methods through debouncing click listeners, then reads six
 * strings from the resources of source. It keeps those four clicked views in its own fields so
 * unbind can detach their listeners. unbind works once per binding: it drops the target, nulls
 * every view field on the fragment and clears the listeners, and a second call throws.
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

public class ExhibitorByMapFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment being bound. It becomes null in unbind, which is how a repeated unbind
     * is detected.
     */
    private ExhibitorByMapFragment target;

    /**
     * The clicked views are kept here, not only on the fragment, because unbind nulls the
     * fragment's fields before it detaches these listeners.
     */
    private View viewFilter;

    private View viewExport;

    private View viewSortGzd;

    private View viewSortVideo;

    /**
     * Touches views, so it must run on the main thread. Each lookup throws IllegalStateException
     * with the quoted description if the id is absent from source or the view is not of the
     * requested class, so a layout missing any of these ids fails at bind time.
     */
    @UiThread
    public ExhibitorByMapFragment_ViewBinding(final ExhibitorByMapFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);
        target.llExhibitorRoot = Utils.findRequiredViewAsType(source, R.id.ll_exhibitor_root, "field 'llExhibitorRoot'", AutoLinearLayout.class);
        // Looked up as a plain View first so the same instance can be stored, cast and given a
        // listener; castView fails unless it is a TextView.
        view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
        target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
        viewFilter = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
        // reset has run on the main thread, so a quick double tap reaches onHandleFilter once.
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

        // The strings are resolved once from the context of source, so they reflect that context's
        // locale and configuration at bind time.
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
        // The target is copied to a local and the field is cleared before any other step, so even
        // if a later step throws, a second unbind still reports that the bindings are already
        // cleared.
        ExhibitorByMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mTextCount = null;
        target.llExhibitorRoot = null;
        target.mImgToolFilter = null;
        target.mImgToolExport = null;
        target.mFilterDotView = null;
        target.mMainFuncLayout = null;
        target.mTvSortGZD = null;
        target.mTvSortVieo = null;

        // Detaching the listeners releases the anonymous classes that capture target, so these
        // views no longer reference the fragment. The string fields keep their values.
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewExport.setOnClickListener(null);
        viewExport = null;
        viewSortGzd.setOnClickListener(null);
        viewSortGzd = null;
        viewSortVideo.setOnClickListener(null);
        viewSortVideo = null;
    }
}
