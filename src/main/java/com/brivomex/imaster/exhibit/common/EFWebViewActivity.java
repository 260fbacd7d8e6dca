/*
 * Hosts a general-purpose WebView page. start() passes the url and title as extras, and onCreate
 * reads them, builds the toolbar, wipes all cookies and then loads the url with JavaScript, DOM
 * storage and no cache. Link navigations go through shouldOverrideUrlLoading, which can end the
 * screen on a timeout address or open a native live-detail screen instead. A page file input hands
 * its WebView callback to onShowFileChooser, which keeps it in a field until a camera or gallery
 * activity returns to onActivityResult or the sheet is cancelled; the callback is then answered
 * with a Uri array or null. In ad mode, back and the toolbar arrow leave through handleExit
 * instead of walking the page history, and releaseWebView destroys the view and nulls the field,
 * so later lifecycle calls check for null.
 */
package com.brivomex.imaster.exhibit.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.FileChooserHandler;
import com.brivomex.imaster.exhibit.common.SheetActionListener;
import com.brivomex.imaster.exhibit.common.SheetItem;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.WebSendBean;
import com.brivomex.imaster.exhibit.splash.view.GuideActivity;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.StorageUtils;
import com.brivomex.imaster.exhibit.utils.TimeoutPageUtils;
import com.brivomex.imaster.exhibit.utils.permission.PermissionCallback;
import com.brivomex.imaster.exhibit.utils.permission.PermissionDialogUtil;
import com.brivomex.imaster.exhibit.utils.permission.PermissionFallbackCallback;
import com.brivomex.imaster.exhibit.utils.permission.PermissionUtil;
import com.brivomex.imaster.exhibit.widget.PromptDialog;
import com.hyphenate.easeui.model.EaseCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用的WebView容器
 */
@SuppressLint("NonConstantResourceId")
public class EFWebViewActivity extends EFBaseActivity implements FileChooserHandler {
    /**
     * Filled by ButterKnife.bind in onCreate and set to null by releaseWebView and by unbind, so
     * any code that runs after release must check it.
     */
    @BindView(R.id.wv_common_content)
    WebView mWebView;

    /**
     * Read from the intent by obtainIntent, and loaded once by setupWebView.
     */
    private String url;
    private String title;
    private Unbinder unbinder;
    private PromptDialog promptDialog;
    /**拍照图片的保存路径 */
    private File cameraFile;
    /** 上传文件的回调*/
    private ValueCallback<Uri> uploadMessage;
    /** 多文件选择的回调*/
    private ValueCallback<Uri[]> uploadMessageArray;
    /** 拍照图片的Uri*/
    private Uri imageUri;
    /** 是否为广告界面*/
    private boolean adMode;
    /**
     * Snapshot of the saved login state, taken in setupToolbar only when adMode is true;
     * handleExit uses it to choose between closing and routing to login or the guide.
     */
    private boolean loggedIn;

    @BindString(R.string.dialog_btnok)
    String mDialogConfirm;

    @BindString(R.string.str_3d_map)
    String m3dMap;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // obtainIntent must run before setupToolbar and setupWebView, because they read title,
        // adMode and url; cookies are cleared before setupWebView so the first load starts with
        // none.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        setupToolbar();
        syncCookies();
        setupWebView();
        setBackKeyListener();
    }

    /**
     * 打开网页，url为空时不启动
     */
    public static void start(@NonNull Context context, @NonNull String url, String title) {
        // Null or empty url returns without starting anything; the "ad" extra is not set here, so
        // screens opened this way always have adMode false.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, EFWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // releaseWebView runs before unbind; unbind throws if it is called twice, and it is called
        // only here.
        super.onDestroy();
        releaseWebView();
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 4369 is the request code of openGallery and 8738 that of openCamera; other codes are
        // ignored.
        if (requestCode == 4369
                || requestCode == 8738) {
            // Nothing is waiting for a file, so there is nobody to answer.
            if (uploadMessage == null && uploadMessageArray == null) {
                return;
            }
            // On cancel each pending callback gets null and is cleared, so the page can open its
            // chooser again.
            if (resultCode == RESULT_CANCELED) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }
                return;
            } else if (resultCode != RESULT_OK) {
                return;
            }

            // The camera is started with EXTRA_OUTPUT, so its result often carries no data; the
            // Uri stored by openCamera is then used instead.
            Uri data = intent != null ? intent.getData() : null;
            if (data == null && imageUri != null){
                data = imageUri;
            }
            // The multi-file callback always receives a one-element array here, even when only one
            // image was chosen.
            Uri[] uris = new Uri[]{data};

            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(data);
                uploadMessage = null;
            }

            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(uris);
                uploadMessageArray = null;
            }
        }
    }

    private void setupToolbar() {
        // In ad mode the arrow leaves through handleExit; otherwise it steps back in page history
        // and only closes the screen when there is none.
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true).setNavigationOnClickListener(v -> {
            if (adMode) {
                handleExit();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                    // finish() does not destroy the activity at once, so the WebView is released
                    // here too; onDestroy then finds mWebView null and skips.
                    releaseWebView();
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            initSubTitleName(title);
        }
        if (adMode) {
            loggedIn = SharePreferHelper.getLoginState();
        }
		// A close icon that ends the screen in one tap is added only when the title equals the 3D
		// map string or the literal 采购对接会.
		if (TextUtils.equals(title, m3dMap) || TextUtils.equals(title,"采购对接会")) {
            ToolbarMenuItem item = new ToolbarMenuItem();
            item.setIcon(R.drawable.icon_close);
            item.setOnClickListener(view -> {
                finish();
                releaseWebView();
            });
            addRightIcon(item);
        }
    }

    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        // Mixed content mode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //支持缩放
        settings.setBuiltInZoomControls(true);
        //缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //按照内容调整页面的大小
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // WebView 处理内容编码的方法
        settings.setDefaultTextEncodingName("UTF-8");
        // Content and file URLs may be opened, but pages from file URLs may not reach other file
        // or web origins.
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);

        mWebView.setWebChromeClient(new FileChooserChromeClient(this));
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                com.bytedance.applog.p.a_2.a(this, webView, url);
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load hides the whole WebView; onPageStarted makes it visible again on
                // the next navigation.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, with no prompt.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A timeout address ends the screen through ExitHelper, and returning true stops
                // the WebView from loading it.
                if (TimeoutPageUtils.isTimeoutUrl(url)) {
                    ExitHelper helper = new ExitHelper();
                    helper.onExit(EFWebViewActivity.this);
                    return true;
                }
                LogUtils.log(" shouldOverrideUrlLoading url " + url);
                try {
                    // For a matching address the live id is the value of the first query
                    // parameter: a query such as id=42 splits on ? to give id=42 and on = to give
                    // 42. A missing query or a non-numeric id throws, is caught, and the address
                    // is then loaded in the page like any other.
                    if (url.contains("https://app.example/h5-contact/openApp.html"))
                    {
                        String liveId = url.split("\\?")[1].split("=")[1];
                        AppConfigHelper.openLiveDetail(EFWebViewActivity.this, Integer.valueOf(liveId), false);
                        EFWebViewActivity.this.finish();
                        return true;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Every other address is loaded in this same WebView, and true tells the WebView
                // not to load it on its own.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                com.bytedance.applog.p.a_2.a(this, webView, s, bitmap);
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(webView, s, bitmap);
            }
        });

        // Loaded only after the clients are set, so the first navigation already goes through
        // them.
        mWebView.loadUrl(url);

        //下载文件相关
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                openInBrowser(url));

        // JavaScript on the page calls window.messageHandlers.hrefApp(json); such calls run off
        // the main thread, so the work is posted to the UI thread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void hrefApp(String json) {
                runOnUiThread(() -> {
                    LogUtils.log("addJavascriptInterface " + json);
                    WebSendBean webSendBean = JsonUtils.fromJson(json, WebSendBean.class);

                    // The path field chooses the native screen; exhibitor_detail opens the
                    // exhibitor page for the routerId, and every other path does nothing.
                    switch (webSendBean.getPath()) {
                        case "liveId":
                            break;
                        case "exhibitor_detail":
                            // 跳转展商详情页面
                            IntentUtils.intentToExhibitorDetail(EFWebViewActivity.this, webSendBean.getRouterId());
                            break;
                        default:
                            break;
                    }
                });

            }
        }, "messageHandlers");
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Any callback stored earlier is replaced without being answered; this one is answered by
        // onActivityResult or cancelFileChooser.
        uploadMessageArray = filePathCallback;
        showImageChooser();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mWebView is null after releaseWebView, for example after the toolbar arrow or close icon
        // has called finish().
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * 清除WebView中的cookie
     */
    private void syncCookies() {
        // CookieSyncManager is still created and synced so that older Android versions write the
        // removal to storage.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true); //允许接受Cookie
        cookieManager.removeSessionCookie(); //移除
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    public void showImageChooser() {
        // The dialog is created once and then reused for each later chooser request.
        if (null == promptDialog) {
            promptDialog = new PromptDialog(this);
        }

        // Ids match the sheet items below: 1 takes a photo, 2 picks from the gallery, and 3
        // cancels so the page callback still gets its null answer.
        SheetActionListener listener = sheetItem -> {
            switch (sheetItem.getId()) {
                case 1: checkCameraPermission(); break;
                case 2: checkStoragePermission(); break;
                case 3: cancelFileChooser(); break;
            }
        };
        SheetItem cancel = new SheetItem(3, "取消", listener);
        cancel.setTextColor(Color.parseColor("#0076ff"));
        promptDialog.showAlertSheet("", true, cancel,
                new SheetItem(1, "拍照", listener),
                new SheetItem(2, "从相册选择", listener));
    }

    private void checkCameraPermission() {
        // Camera is opened when the request reports its last permission granted, in onGuarantee or
        // onFinish, or after the user grants it from the fallback dialog; closing the request or
        // failing in that dialog cancels the chooser.
        PermissionUtil.with(this)
                .request(new PermissionCallback() {

                    @Override
                    public void onClose() {
                        Log.e("webdebug","onClose onClose");
                        cancelFileChooser();
                    }

                    @Override
                    public void onGuarantee(String permisson, int position, boolean finish) {
                        Log.e("webdebug","onGuarantee onGuarantee lastOne:"+finish);
                        if (finish) {
                            openCamera();
                        }
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                        Log.e("webdebug","相机权限判断 onDeny!!!!!!!!!!!!!!!!!!!!!!");
                        PermissionDialogUtil.with(EFWebViewActivity.this)
                                .show("权限申请", getString(R.string.open_camera_permission_tip), Manifest.permission.CAMERA, new PermissionFallbackCallback() {
                                    @Override
                                    public void onFail() {
                                        Log.e("webdebug","相机权限判断 onFail onFail");
                                        cancelFileChooser();
                                    }
                                    @Override
                                    public void onSuccess() {
                                        Log.e("webdebug","相机权限判断 onSuccess onSuccess");
                                        openCamera();
                                    }
                                });
                    }

                    @Override
                    public void onFinish(boolean finish) {
                        Log.e("webdebug","相机权限判断 onFinish onFinish");
                        if (finish) {
                            openCamera();
                        }
                    }
                });
    }

    private void cancelFileChooser() {
        // Passing null ends the page's pending file request; without it, later file inputs on that
        // page may not open.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
    }

    private void openCamera() {
        // The name has the form IMG_ plus eight date digits, an underscore and six time digits, so
        // two photos taken in the same second get the same file.
        String fileName = createImageFileName() + ".jpg";
        cameraFile = getStorageFile(StorageUtils.StorageDirectory.IMAGE, fileName);
        //利用系统自带的相机应用 system call
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Above Marshmallow a file Uri cannot be handed to the camera app, so a content Uri with
        // write permission is used; older versions take the plain file Uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //创建一个content协议的Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // imageUri is kept so that onActivityResult can fall back to it when the camera
            // returns no data.
            imageUri = EaseCompat.getUriForFile(this, cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            imageUri = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(Intent.createChooser(intent, "拍照"), 8738);
    }

    public static String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Formats with the device default locale and time zone.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
    }

    public static File getStorageFile(String folderName, String fileName) {
        // Only builds the path; the code here does not create the directory or the file.
        return new File(StorageUtils.getDirectory(folderName), fileName);
    }

    private void checkStoragePermission() {
        // Same flow as checkCameraPermission, but a grant opens the gallery instead of the camera.
        PermissionUtil.with(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {

                    @Override
                    public void onClose() {
                        cancelFileChooser();
                    }

                    @Override
                    public void onGuarantee(String permission, int position, boolean finish) {
                        if (finish) {
                            openGallery();
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        PermissionDialogUtil.with(EFWebViewActivity.this)
                                .show("权限申请", getString(com.hyphenate.easeui.R.string.open_photo_permission_tip), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionFallbackCallback() {
                                    @Override
                                    public void onFail() {
                                        cancelFileChooser();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        openGallery();
                                    }
                                });
                    }

                    @Override
                    public void onFinish(boolean finish) {
                        if (finish) {
                            openGallery();
                        }
                    }
                });
    }

    private void openGallery() {
        // Picks one image from shared external media; the result comes back to onActivityResult as
        // 4369.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), 4369);
    }

    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // BROWSABLE limits the handlers to apps that can open links from a browser; if none is
        // installed the exception is caught and the download does nothing.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
    }

    /**释放WebView，防止内存泄露 */
    private void releaseWebView() {
      if (mWebView!= null) {
          mWebView.removeJavascriptInterface("loadingJs");
          // The view is detached from its parent before it is destroyed.
          ViewParent parent = mWebView.getParent();
          if (parent != null && parent instanceof ViewGroup) {
              ((ViewGroup) parent).removeView(mWebView);
          }
          mWebView.clearHistory();
          mWebView.clearCache(true);
          // A blank page stops scripts and media of the old page before destroy.
          mWebView.loadUrl("about:blank");
          mWebView.freeMemory();
          mWebView.onPause();
          mWebView.destroy();
          // Set to null so that a second call, such as the one from onDestroy after finish(), does
          // nothing.
          mWebView = null;
      }
    }

    private void handleExit() {
        // A logged-in user just closes the screen; otherwise the user goes to login, with the
        // current exhibition id, or to the guide if it has not been shown yet.
        if (loggedIn) {
            GreenDaoManager greenDaoManager = GreenDaoManager.getInstance();
            UserInfoNew userInfoNew = greenDaoManager.getSession().getUserInfoNewDao().queryBuilder().build().unique();
            finish();
        } else {
            if (SharePreferHelper.getGuideHasShown()) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("exhid", UserHelper.getInstance().getExhibitionId());
                startActivity(intent);
            } else {//第一次进入
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    private void obtainIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // adMode defaults to false when the intent carries no "ad" extra.
        adMode = getIntent().getBooleanExtra("ad", false);
    }

    /**设置返回键  OnKeyListener*/
    private void setBackKeyListener() {
        mWebView.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Back is handled, so one press is acted on once; other keys
            // return false and reach the WebView.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (adMode) {
                        handleExit();
                    } else {
                        // Returning true keeps the activity's own back handling from also closing
                        // the screen.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                            return true;
                        }
                        finish();
                    }
                    return true;
                }
            }
            return false;
        });
    }
}
