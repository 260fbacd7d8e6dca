/*
 * Loads a fragment's data lazily: initData runs once per view lifecycle, when onActivityCreated
 * has marked the view ready and setUserVisibleHint has marked the fragment visible, whichever
 * happens last, and onDestroyView resets the flags so a recreated view loads again. The fragment
 * also registers a connectivity broadcast receiver on its activity and puts itself in a static
 * weak reference typed as NetChangeListener. Toolbar calls are forwarded to a hosting
 * BaseActivity, and progress dialog, snackbar and toast helpers are added.
 */
package com.brivomex.imaster.baselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baselib.IdRes;
import com.brivomex.imaster.baselib.receiver.FragmentNetReceiver;
import com.brivomex.imaster.baselib.receiver.FragmentNetReceiver.NetChangeListener;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements NetChangeListener {

    /**
     * fragment 是否可见
     */
    protected boolean mIsVisible;
    /**
     * 标志位，标志已经初始化完成,因为setUserVisibleHint是在onCreateView之前调用的，在视图未初始化的时候，在lazyLoad当中就使用的话，对view赋值空指针
     */
    private boolean mIsPrepared;

    /**
     * 是否第一次加载
     */
    private boolean mIsFirst = true;

    /**
     * Non-null from registReceiver until onDestroy; the null check in registReceiver keeps a
     * repeated onActivityCreated from registering a second receiver.
     */
    private FragmentNetReceiver mNetReceiver;
    /**
     * Static, so one slot is shared by all BaseFragment instances; it holds whichever fragment
     * created its view most recently, and being weak it does not keep that fragment alive.
     */
    public static WeakReference<NetChangeListener> sFragmentEvent;
    /**
     * 加载进度条 {@link ProgressDialog}
     */
    private ProgressDialog mProgressDialog = null;
    /**
     * The single show listener; setOnFragmentShowLisenter replaces it, and null turns it off.
     */
    private FragmentShowListener mListener;
    /**
     * Set in onAttach and never cleared, so it still refers to the old context after detach.
     */
    protected Context mContext;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation overwrites the shared reference, so with several fragments only the
        // latest one is reachable through it.
        sFragmentEvent = new WeakReference<NetChangeListener>(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Fragment default gives no view unless a layout id was passed to the Fragment
        // constructor, so subclasses supply their own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment that is already visible loads here, once its view is ready.
        mIsPrepared = true;
        // The receiver is registered before the first load, so initData already runs with it in
        // place.
        registReceiver();
        lazyLoad();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting all three flags means a recreated view needs both onActivityCreated and a true
        // hint again before it loads.
        mIsFirst = true;
        mIsPrepared = false;
        mIsVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // only a receiver registered (in onActivityCreated) and not yet unregistered
        if (mNetReceiver != null) {
            getActivity().unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsVisible is set only here, so a fragment whose host never calls setUserVisibleHint
        // stays invisible and never loads; false calls onInvisible on every call, even before the
        // view exists.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 隐藏Toolbar
     */
    public void hiddenToolBar() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hiddenToolBar();
        }
    }

    /**
     * {@link BaseActivity#initToolbar(int, String, Boolean)}
     */
    public Toolbar initToolbar(final int resIcon, final String title,
                               final Boolean isHomeAsEnabled) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).initToolbar(resIcon, title, isHomeAsEnabled);
        }
        // Returns null when the host is not a BaseActivity, so callers must handle a missing
        // toolbar.
        return null;
    }

    /**
     * {@link BaseActivity#initToolbar(int, View, boolean)}
     *
     * @param resIcon
     * @param view
     * @param isHomeAsEnabled
     * @return
     */
    public Toolbar initToolbar(final int resIcon, View view,
                               final Boolean isHomeAsEnabled) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            // isHomeAsEnabled is unboxed here, so it must not be null.
            return ((BaseActivity) getActivity()).initToolbar(resIcon, view,
                    isHomeAsEnabled.booleanValue());
        }
        return null;
    }


    /**
     * Unlike the overloads above, this works on any given AppCompatActivity, finds the toolbar by
     * id in its window and hides the up arrow and home icon.
     */
    public Toolbar initToolbar(AppCompatActivity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        return toolbar;
    }

    /**
     * Same as the overload above, but the up arrow and home icon are shown and title is set on the
     * action bar.
     */
    public Toolbar initToolbar(AppCompatActivity activity, int toolbarId, String title) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);
        }
        return toolbar;
    }


    /**
     * 懒加载
     */
    protected void lazyLoad() {
        // Example: a true hint before onActivityCreated finds the view not prepared and returns;
        // onActivityCreated then sets prepared and loads; a later true hint finds mIsFirst false
        // and returns.
        if (!mIsPrepared || !mIsVisible || !mIsFirst) {
            return;
        }
        initData();
        mIsFirst = false;
        // The listener fires only on that first load per view, not on later visibility changes.
        if (null != mListener) {
            mListener.onFragmentShow(this);
        }
    }

    /**
     * Empty hook that subclasses override; it runs on every false visibility hint.
     */
    protected void onInvisible() {
    }


    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * 注册广播
     */
    private void registReceiver() {
        // Makes registration happen at most once until onDestroy clears the field.
        if (mNetReceiver != null) {
            return;
        }
        mNetReceiver = new FragmentNetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity, not on the view, so it lives until this fragment's onDestroy
        // rather than onDestroyView.
        getActivity().registerReceiver(mNetReceiver, filter);
    }


    /**
     * 网络变化
     */
    @Override
    public void onNetChange(int netMobile) {

    }

    public void showCustomSnakbar(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);

        final View snackbarview = snackbar.getView();
        ViewGroup.LayoutParams params = snackbarview.getLayoutParams();
        // Builds CoordinatorLayout params of the same size so gravity TOP can be set; the snackbar
        // appears at the top when its parent is a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params2 = new CoordinatorLayout.LayoutParams(params.width, params.height);
        TextView mTextView = (TextView) snackbarview.findViewById(IdRes.snackbar_text);
        mTextView.setTextColor(Color.RED);
        params2.gravity = Gravity.TOP;
        snackbarview.setLayoutParams(params2);
        snackbarview.setBackgroundColor(Color.GREEN);
        snackbar.setActionTextColor(Color.BLUE);
        snackbar.setAction("点我", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
            }
        });
        snackbar.show();
    }

    public void showSnakbar(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null);
        snackbar.show();
    }

    /**
     * 显示Toast
     *
     * @param content
     */
    public void showToast(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        /**
         * 容错 防治fragmen处于未attach到activity而Toast
         */
        if (isDetached()) {
            return;
        }
        // Uses the application context, so the toast does not keep the fragment's context alive.
        ToastUtils.show(mContext.getApplicationContext(), content);
    }

    public void setOnFragmentShowLisenter(FragmentShowListener listener) {
        this.mListener = listener;
    }

    /**
     * fragment显示的回调
     */
    public interface FragmentShowListener {
        void onFragmentShow(Fragment fragment);
    }

    //获取ProgressDialog
    public void startProgressDialog(String msg) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            // getActivity must be non-null here, so the fragment has to be attached.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(msg);
        }
        // The dialog is built from getActivity, but it is shown only when mContext is an Activity
        // that is not finishing. The message is set only at creation, so a showing dialog keeps
        // its message.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mProgressDialog.show();

            //修改progressdialog颜色
            try {
                // Same reflective tint as in BaseActivity; unlike there, outside touches are not
                // turned off.
                Field indeterminateDrawable = mProgressDialog.getClass().getDeclaredField("mProgress");
                indeterminateDrawable.setAccessible(true);
                ProgressBar progressVal = (ProgressBar) indeterminateDrawable.get(mProgressDialog);
                progressVal.getIndeterminateDrawable().setColorFilter(ThemeUtils.getThemeColor(), android.graphics.PorterDuff.Mode.SRC_IN);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    //关闭ProgressDialog
    public void stopProgressDialog() {
        // Unlike BaseActivity, dismisses without checking isShowing or finishing and always clears
        // the field.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

}
