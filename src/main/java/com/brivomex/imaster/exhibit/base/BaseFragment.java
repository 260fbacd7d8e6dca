package com.brivomex.imaster.exhibit.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

/**
 * Fragment base of the list pages: the subclass layout ({@link #layoutResId()}) is placed in a
 * shared root made of a top spacer, a pull-to-refresh container (pulling calls
 * {@link #refreshData()}) and an {@link EFEmptyView} laid over the content for the
 * loading / no-data / network-error states. {@link #initView(View)} is called with the subclass
 * layout; {@link #initNewLogic()} once the view exists (first load).
 * A subclass returning 0 from layoutResId builds its view in its own onCreateView.
 */
public abstract class BaseFragment extends com.brivomex.imaster.baselib.base.BaseFragment {

    private View mTopSpace;
    private SwipeRefreshLayout mRefreshLayout;
    private View mContentView;
    private EFEmptyView mEmptyView;

    /** Layout of the page (0: the subclass's own onCreateView builds the view). */
    public int layoutResId() {
        return 0;
    }

    /** Binds the page's views (the inflated {@link #layoutResId()}). */
    public void initView(View root) {
    }

    /** First data load, after the view is built. */
    public void initNewLogic() {
    }

    /** Reload (pull-to-refresh or a host screen's request). */
    public void refreshData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = layoutResId();
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTopSpace = new View(inflater.getContext());
        root.addView(mTopSpace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight()));

        mRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        mRefreshLayout.setOnRefreshListener(this::refreshData);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        mContentView = inflater.inflate(layout, frame, false);
        frame.addView(mContentView);
        mEmptyView = new EFEmptyView(inflater.getContext());
        frame.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        initView(mContentView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (layoutResId() != 0) {
            initNewLogic();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTopSpace = null;
        mRefreshLayout = null;
        mContentView = null;
        mEmptyView = null;
    }

    /** Shows the pull-to-refresh spinner. */
    public void showRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    /** Hides the pull-to-refresh spinner. */
    public void closeRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /** Enables or disables pull-to-refresh. */
    public void isShowRefreshLayout(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(enable);
        }
    }

    /** Gives the place back to the content. */
    public void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /** "No data" over the content. */
    public void showNoneDataView() {
        if (mEmptyView != null) {
            mEmptyView.showEmpty();
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    /** Network error with a retry button over the content. */
    public void showNetErrorView(View.OnClickListener retry) {
        if (mEmptyView != null) {
            mEmptyView.showError(retry);
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    /** Visibility of the spacer above the page ({@code View.GONE} for pages under a toolbar). */
    public void setTopSpaceVisible(int visibility) {
        if (mTopSpace != null) {
            mTopSpace.setVisibility(visibility);
        }
    }

    /** Page name for the statistics: the fragment's class name. */
    public String getSourcePage() {
        return getClass().getSimpleName();
    }

    /** Module name for the statistics: the host screen's class name. */
    public String getSourceModule() {
        Activity activity = getActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
