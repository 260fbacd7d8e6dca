/*
 * Wraps each subclass layout in a shared root layout that holds an app bar with a toolbar, a
 * content frame and a view stub for an empty/retry view, and adds helpers that many screens use.
 * onCreate wraps the context through LanguageUtils, installs the inflater factory and registers
 * the activity with AppManager. setContentView then sets the root layout, binds the shared views
 * through initBaseView and adds the subclass content into the frame, so most toolbar, empty-view
 * and theme methods need it to have run first. initToolbar replaces the toolbar's title view with
 * a custom or default one, and the empty view is shown in place of the content view and swapped
 * back later. A progress dialog, a press-twice exit, hiding the keyboard on outside touches and
 * toast helpers are shared through the same state.
 */
package com.brivomex.imaster.baselib.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.LayoutInflaterCompat;

import com.brivomex.imaster.baselib.IdRes;
import com.brivomex.imaster.baselib.LayoutRes;
import com.brivomex.imaster.baselib.StringRes2;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.AppManager;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.StatusBarHelper;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.widget.LayoutFactoryWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends AutoLayoutActivity {

    /**
     * 加载进度条 {@link ProgressDialog}
     */
    private ProgressDialog mProgressDialog = null;

    private View mRootView; // 根目录
    private FrameLayout mFrameContent;//内容
    private View mContentView; //内容区域的布局

    private Toolbar mToolbar;
    private TextView mTextTitle;// 标题
    private AutoRelativeLayout mRelativeToolRoot;// 标题栏根目录
    private AutoFrameLayout mSubTitleRoot; // 标题根目录
    private TextView mSubTitleName;                // 二级标题
    private AutoLinearLayout mAllToolbarRightIcon; //toolbar最右侧
    private AppBarLayout mAppBarLayout;

    //退出 相关
    private String mTipExitApp;
    /**
     * Time of the last exit call that showed the tip; it starts at 0, so the first exit call
     * always shows the tip, because currentTimeMillis minus 0 is far above 2000.
     */
    private long mExitTime = 0;

    //空布局相关
    private ViewStub mViewStub;
    /**
     * Null until ensureEmptyView inflates mViewStub. Inflating removes the stub from the
     * hierarchy, so this field is the only handle to the empty view afterwards.
     */
    private EFEmptyView mEmptyView;

    /**
     * 最近一次获取焦点的EditText，触屏隐藏键盘时清除其焦点
     */
    EditText editText = null;
    /**
     * Points at the text view of the item most recently added by addRightIcon; each added item
     * overwrites it.
     */
    TextView textView;// toolbar的右侧文字

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity, including the exit tip read in onCreate, goes
        // through the context returned by LanguageUtils.wrapContext.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set; the default title is turned
        // off because the root layout supplies its own Toolbar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set before super.onCreate because AppCompat installs its own factory there and a
        // LayoutInflater accepts only one factory; the wrapper is given the AppCompat delegate
        // instead.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new LayoutFactoryWrapper(getDelegate()));
        super.onCreate(savedInstanceState);
        // Paired with AppManager.removeActivity in onDestroy.
        AppManager.addActivity(this);
        // Read once here, so exit can show the tip without a resource lookup on each call.
        mTipExitApp = getResources().getString(StringRes2.base_toast_exit_app);
    }

    //设置内容
    @Override
    public void setContentView(int id) {
        // The subclass layout never becomes the window content directly; the shared root layout is
        // set instead and id is inflated into its content frame, so both share one view hierarchy.
        super.setContentView(LayoutRes.base_activity_root);
        // Must follow the super call, since the ids it looks up are searched in the root layout
        // that was just set.
        initBaseView();// 初始化基本控件
        // Inflated with a null parent, so the layout params of id's root are dropped and replaced
        // by the MATCH_PARENT params below; the cast needs id's root to be a ViewGroup.
        mContentView = (ViewGroup) View.inflate(this, id, null);
        //设置显示区域填充父布局
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mFrameContent.addView(mContentView, mLayoutParams);
        // Status bar and toolbar start in the theme color; initThemeColor can override both later.
        StatusBarHelper.setStatusBarColor(this, ThemeUtils.getThemeColor());
        StatusBarHelper.initStatusBar(this);
        mToolbar.setBackgroundColor(ThemeUtils.getThemeColor());//默认是主题色
    }

    /**
     * Same flow as the int overload but with a ready view, which must have no parent, or addView
     * below throws.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(LayoutRes.base_activity_root);
        initBaseView();
        mContentView = view;
        //设置显示区域填充父布局
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mFrameContent.addView(mContentView, mLayoutParams);
        StatusBarHelper.setStatusBarColor(this, ThemeUtils.getThemeColor());
        StatusBarHelper.initStatusBar(this);
        mToolbar.setBackgroundColor(ThemeUtils.getThemeColor());//默认是主题色
    }




    /**
     * 初始化基本布局id
     */
    private void initBaseView() {
        // Rebound on every setContentView call, because the root layout and so all these views are
        // created anew each time.
        mFrameContent = (FrameLayout) findViewById(IdRes.base_fl_content);
        mRootView = findViewById(IdRes.base_root_view);
        mViewStub = (ViewStub) findViewById(IdRes.base_vs_empty);
        mToolbar = (Toolbar) findViewById(IdRes.base_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(IdRes.base_appbar_root);
        mTextTitle = findViewById(IdRes.base_tv_toolbar_title);
        mRelativeToolRoot = (AutoRelativeLayout) findViewById(IdRes.base_arl_toolbar_root);
        mSubTitleRoot = (AutoFrameLayout) findViewById(IdRes.base_subtitle_root);
        mSubTitleName = (TextView) findViewById(IdRes.base_subtitle_name);
        mAllToolbarRightIcon = (AutoLinearLayout) findViewById(IdRes.all_title_right_root);
    }

    /**
     * 初始化子标题
     *
     * @param title
     */
    @Deprecated
    public void initSubTitleName(String title) {
        // Writes the Toolbar's own title, not the sub-title frame used by the View overload; a
        // null or empty title leaves the current title as it is.
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * 初始化子标题
     *
     * @param view
     */
    @Deprecated
    public void initSubTitleName(View view) {
        // A null view is ignored, so the frame keeps its current child.
        if (view == null) {
            return;
        }
        // setSubTitleEnable configures the empty view, and so also inflates the empty view stub on
        // first use.
        setSubTitleEnable(true);
        mSubTitleRoot.setVisibility(View.VISIBLE);
        // Only one sub-title view is shown at a time; any earlier one is removed.
        mSubTitleRoot.removeAllViews();
        // Detaching from a previous parent first avoids the exception addView throws for a view
        // that already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mSubTitleRoot.addView(view);
    }

    public View getContentView() {
        return mContentView;
    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 获取Toolbar
     *
     * @return Toolbar
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 显示Toolbar
     */
    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hiddenToolBar() {
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * The cast holds only while the toolbar sits directly in the AppBarLayout, whose children
     * carry AppBarLayout.LayoutParams.
     */
    public void setScrollFlag(int flag) {
        ((AppBarLayout.LayoutParams) mToolbar.getLayoutParams()).setScrollFlags(flag);
    }

    public void setToolBarScroll() {
        // Applied only to a visible toolbar; with these two flags it scrolls away with the content
        // and comes back on any downward scroll.
        if (mToolbar.getVisibility() == View.VISIBLE) {
            setScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
    }

    public void setToolbarPadding(int left) {
        // Top, right and bottom padding are reset to 0, not kept.
        mToolbar.setPadding(left, 0, 0, 0);
    }

    public void resetToolbarLeftMargin(int margin) {
        // Negative margins are ignored, and the null check lets this run before setContentView has
        // bound the toolbar.
        if (margin < 0 || mToolbar == null) {
            return;
        }
        mToolbar.setContentInsetStartWithNavigation(margin);
    }

    /**
     * 重置toolbar
     */
    private void resetToolbar(int resIcon, boolean isDisplayHomeAsUpEnabled) {
        // 标题居中
        mToolbar.setTitle("");
        // Re-registered as the support action bar on every call; getSupportActionBar below returns
        // it only after this line.
        setSupportActionBar(mToolbar);
        // A false flag leaves the up arrow as it was, so it never turns off an arrow enabled by an
        // earlier call.
        if (isDisplayHomeAsUpEnabled) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 设置返回箭头
        if (resIcon != 0) {
            // resIcon 0 keeps the current navigation icon; a given icon also sets the gap between
            // icon and title content to 0.
            mToolbar.setNavigationIcon(resIcon);
            mToolbar.setContentInsetStartWithNavigation(0);
        }
        // Undoes hiddenToolBar, so any initToolbar call shows the toolbar again.
        if (mToolbar.getVisibility() != View.VISIBLE) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <ul>
     * <strong>更换Toolbar</strong>
     * <li>自定义toolbar也会有左上方默认的箭头</li>
     * <li>自定View格式：{@link com.brivomex.imaster.baselib.LayoutRes#base_activity_title}</li>
     * </ul>
     *
     * @param resIcon         返回图标
     * @param view            自定义View
     * @param isHomeAsEnabled 如果为true  返回默认返回图标
     * @return Toolbar
     */
    public Toolbar initToolbar(final int resIcon, View view,
                               final boolean isHomeAsEnabled) {
        // Delegates with visiTitle false.
        return initToolbar(resIcon, view, isHomeAsEnabled, false);
    }

    /**
     * The view that initToolbar last placed in the toolbar root, kept so the next call can remove
     * it; views added there by other means stay.
     */
    private View mCurToolbarView;

    /**
     * <ul>
     * <strong>更换Toolbar</strong>
     * <li>自定义toolbar也会有左上方默认的箭头</li>
     * <li>自定View格式：{@link com.brivomex.imaster.baselib.LayoutRes#base_activity_title}</li>
     * <li>view为空时使用默认标题布局</li>
     * </ul>
     *
     * @param resIcon         返回图标
     * @param view            自定义View
     * @param isHomeAsEnabled 如果为true  返回默认返回图标
     * @param visiTitle       未使用
     * @return Toolbar
     */
    public Toolbar initToolbar(final int resIcon, View view,
                               final boolean isHomeAsEnabled, final boolean visiTitle) {

        resetToolbar(resIcon, isHomeAsEnabled);

        // Removing the previous view first makes repeated calls replace the title view instead of
        // stacking them.
        if (mCurToolbarView != null)
            mRelativeToolRoot.removeView(mCurToolbarView);
        if (view != null) {
            // A view still attached elsewhere is moved here rather than making addView throw.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mCurToolbarView = view;
            mRelativeToolRoot.addView(mCurToolbarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            // With no custom view the default title layout is inflated with a null parent, so its
            // root layout params are replaced by the MATCH_PARENT ones below.
            mCurToolbarView = LayoutInflater.from(this).inflate(LayoutRes.base_activity_title, null);
            mRelativeToolRoot.addView(mCurToolbarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Returns the toolbar itself, not the title view that was added.
        return mToolbar;
    }


    /**
     * <ul>
     * <strong>修改Toolbar</strong>
     * <li>Toolbar自带标题格式：{@link com.brivomex.imaster.baselib.LayoutRes#base_activity_title}</li>
     * </ul>
     *
     * @param resIcon              返回图标
     * @param title                标题
     * @param isDisplayHomeEnabled 是否显示返回
     */
    public Toolbar initToolbar(final int resIcon, final String title,
                               final Boolean isDisplayHomeEnabled) {
        // isDisplayHomeEnabled must not be null, since it is unboxed when passed to resetToolbar.
        resetToolbar(resIcon, isDisplayHomeEnabled);
        // An empty title leaves the toolbar with the blank title set by resetToolbar.
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        return mToolbar;
    }

    /**
     * <ul>
     * <strong>修改Toolbar</strong>
     * <li>Toolbar自带标题格式：{@link com.brivomex.imaster.baselib.LayoutRes#base_activity_title}</li>
     * </ul>
     *
     * @param resIcon              返回图标
     * @param title                标题
     * @param isDisplayHomeEnabled 是否显示返回
     * @param titleColor           标题颜色
     */
    public Toolbar initToolbar(final int resIcon, final String title, int titleColor,
                               final Boolean isDisplayHomeEnabled) {
        resetToolbar(resIcon, isDisplayHomeEnabled);
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
            // The color is applied only together with a non-empty title.
            mToolbar.setTitleTextColor(titleColor);
        }
        return mToolbar;
    }

    public void initThemeColor(int toolbarColor, int bgViewColor) {
        // 0 means keep the current color, so fully transparent black cannot be set here; the
        // status bar follows only the toolbar color, never the content color.
        if (toolbarColor != 0) {
            mToolbar.setBackgroundColor(toolbarColor);
            StatusBarHelper.setStatusBarColor(this, toolbarColor);
        }
        if (bgViewColor != 0) {
            mFrameContent.setBackgroundColor(bgViewColor);
        }
    }


    /**
     * 跳转页面
     *
     * @param clazz
     */

    public void SkipActivity(Class clazz) {
        // Starts clazz with an explicit intent that carries no extras or flags.
        startActivity(new Intent(this, clazz));
    }

    /**
     * 显示加载进度条弹窗
     *
     * @param msg
     */
    public void startProgressDialog(String msg) {
        // A showing dialog is reused. The message is set only on creation, so a later msg is
        // ignored while the dialog is showing.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(msg);
        }
        // Nothing is shown once the activity is finishing, but a dialog created above is still
        // kept in the field.
        if (!this.isFinishing()) {
            mProgressDialog.show();
            // Set after show on every call, so touches outside never cancel the dialog; the back
            // key still can, since cancelable is left at its default.
            mProgressDialog.setCanceledOnTouchOutside(false);
            //修改progressdialog颜色
            try {
                // Reads the private progress bar of ProgressDialog by reflection to tint its
                // spinner with the theme color; it runs after show, when the dialog has built that
                // bar, and if the field is missing or inaccessible the trace is printed and the
                // default color stays.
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

    /**
     * 关闭加载进度条弹窗
     */
    public void stopProgressDialog() {
        // Delegates to tryToDismissDialog.
        tryToDismissDialog();
    }

    private void tryToDismissDialog() {
        try {
            // Returns early while finishing, leaving the dialog and the field to onDestroy.
            if (isFinishing()) {
                return;
            }
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // The field is cleared only after a dismiss here, so the next startProgressDialog
                // builds a fresh dialog with its new message.
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from dismiss is printed and swallowed, and then the
            // field keeps its dialog.
            e.printStackTrace();
        }
    }

    /**
     * 设置重试点击监听
     *
     * @param listener
     */
    public void setRetryListener(EFEmptyView.OnRetryClickListener listener) {
        // ensureEmptyView inflates the stub on first use, so the empty-view methods can be called
        // in any order once setContentView has run.
        ensureEmptyView();
        mEmptyView.setOnRetryClickListener(listener);
    }

    /**
     * 设置空布局是否显示子标题
     *
     * @param enable
     */
    public void setSubTitleEnable(boolean enable) {
        ensureEmptyView();
        mEmptyView.setHasSubTitle(enable);
    }

    /**
     * 展示重试布局
     *
     * @param listener {@link View.OnClickListener#onClick(View v)}
     */
    public void showNetErrorView(View.OnClickListener listener) {
        ensureEmptyView();
        mEmptyView.showRetryView(listener);
        // The content is only hidden, not removed; hiddenEmptyView shows it again.
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 展示重试布局
     *
     * @param errorMsg 重试布局-子布局
     * @param listener {@link View.OnClickListener#onClick(View v)}
     */
    public void showNetErrorView(String errorMsg, View.OnClickListener listener) {
        // A null or empty message falls back to the retry view without a message.
        if (TextUtils.isEmpty(errorMsg)) {
            this.showNetErrorView(listener);
            return;
        }
        ensureEmptyView();
        mEmptyView.showRetryView(errorMsg, listener);
        mContentView.setVisibility(View.GONE);
    }


    /**
     * 展示空布局
     */
    public void showEmptyView(int emptyType) {
        ensureEmptyView();
        mEmptyView.showEmptyView(emptyType);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 展示空布局
     *
     * @param errorMsg 空布局-子布局
     */
    public void showNoneDataView(String errorMsg) {
        ensureEmptyView();
        mEmptyView.showEmptyView(errorMsg);
        mContentView.setVisibility(View.GONE);
    }


    /**
     * 展示空布局
     */
    public void showNoneDataView() {
        ensureEmptyView();
        showEmptyView(11);
        mContentView.setVisibility(View.GONE);
    }

    private void ensureEmptyView() {
        // mViewStub.inflate replaces the stub with its layout and can succeed only once, so the
        // result is cached; the stub's layout root must be an EFEmptyView for the cast.
        if (mEmptyView == null) {
            mEmptyView = (EFEmptyView) mViewStub.inflate();
        }
    }


    public void showLoadingView() {
        ensureEmptyView();
        // Loading reuses the empty view with a fixed type instead of a separate widget.
        showEmptyView(14);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 隐藏空布局
     */
    public void hiddenEmptyView() {
        // Ensures the view even when nothing was shown yet, so calling this first still inflates
        // the stub.
        ensureEmptyView();
        mEmptyView.hide();
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * @param menuItems toolbar右侧的图标或文字
     */
    public void addRightIcon(ToolbarMenuItem... menuItems) {
        // Items are appended in argument order and none are ever cleared, so each call adds to
        // what earlier calls put in the right container.
        for (ToolbarMenuItem item : menuItems) {
            if (item == null || (item.getIconRes() == 0 && TextUtils.isEmpty(item.getTitle()))) {
                continue;
            }
            // A new view per item, inflated with a null parent, so the container's default layout
            // params apply when it is added.
            View wait = LayoutInflater.from(this).inflate(LayoutRes.base_view_toolbar_right_icon, null);
            textView = wait.findViewById(IdRes.base_tv_toolbar_icon);
            // With a title, an icon sits above the text; with only an icon, it sits to the left of
            // an empty text view.
            if (!TextUtils.isEmpty(item.getTitle())) {
                textView.setText(item.getTitle());
                // Color 0 keeps the text color from the layout.
                if (item.getTitleColor() != 0)
                    textView.setTextColor(item.getTitleColor());
                if (item.getIconRes() != 0)
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
            } else if (item.getIconRes() != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            }
            // The listener is set on the text view, not on the inflated root that is added to the
            // container.
            if (item.getOnClickListener() != null)
                textView.setOnClickListener(item.getOnClickListener());

            mAllToolbarRightIcon.addView(wait);
        }

    }

    public AutoLinearLayout getToolBarRightContainer() {
        return mAllToolbarRightIcon;
    }

    public TextView getToolbarTextView() {
        // Returns the text view of the last added item, or null before addRightIcon has added any.
        return textView;
    }

    /**
     * {@link #hideInputMethod}
     *
     * @param event MotionEvent
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is checked for hiding the keyboard, and that event still goes through
        // the normal dispatch afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Example: for an EditText covering window x 100 to 400 and y 200 to 260, a down at
            // (50, 230) is outside, so the keyboard is hidden and the field loses focus; a down at
            // (150, 230) leaves both alone.
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The manager is fetched here only to be null-checked; hideInputMethod fetches its
                // own.
                if (imm != null) {
                    hideInputMethod(BaseActivity.this, v);
                    if (editText != null)
                        editText.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * @param v     EditText控件
     * @param event MotionEvent
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        //true 隐藏 false 不隐藏
        boolean result = false;
        // Also stores a focused EditText in editText so dispatchTouchEvent can clear its focus;
        // any other focused view, or none, returns false.
        if (v != null && v instanceof EditText) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            // getLocationInWindow gives the same window coordinates as the event's getX and getY
            // at activity level, so the two compare directly.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons treat a touch exactly on an edge as outside, so it hides the
            // keyboard.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * v must be non-null, since its window token is read; the result is false when no input method
     * manager is available.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // PermissionUtils sees the result before the super call passes it on.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 再按一次退出程序
     */
    public void exit() {
        // Example: with mExitTime 0 the first call shows the tip and stores now; a call 1500 ms
        // later exits, while one 2500 ms later shows the tip again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(getApplicationContext(), mTipExitApp, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.exitApp(); // 退出程序
        }
    }

    /**
     * 判断app是否在前台
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // The list can be null, which counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the field is cleared even when the
        // dialog was not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        super.onDestroy();
        AppManager.removeActivity(this);
        // Cancels the ToastUtils toast when this activity is destroyed.
        ToastUtils.cancel();
    }

    public void showLongToast(String content) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        ToastUtils.show(getApplicationContext(), content, Toast.LENGTH_LONG);
    }

    public void showToast(String content) {
        ToastUtils.show(getApplicationContext(), content);
    }


}
