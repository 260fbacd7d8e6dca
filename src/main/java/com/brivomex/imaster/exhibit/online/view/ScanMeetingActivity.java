/*
 * Scans QR codes with the camera, or decodes one from a gallery image, and routes the text by its
 * content. Camera results arrive in onScanQRCodeSuccess, and gallery results come back through
 * DecodeQrImageTask to onImageDecoded. Both end in processScanResult, which opens meeting details,
 * opens an exhibitor web page, or asks the scan presenter to add a visitor; the presenter's
 * callbacks then report the outcome. Rejected results call restartScanning so recognition
 * continues. onCreate binds views and strings before initData uses them, the camera runs between
 * onResume and onStop, and releaseResources tears down the scanner, bindings and background thread
 * in onDestroy.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.scan.ScanPresenter;
import com.brivomex.imaster.exhibit.scan.ScanView;
import com.brivomex.imaster.exhibit.scan.impl.ScanPresenterImpl;
import com.brivomex.imaster.exhibit.utils.ImageCache;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.QrDecoder;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.timer.RepeatingTimer;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ScanMeetingActivity extends EFBaseActivity implements ScanView, QRCodeView.Delegate {


    @BindString(R.string.scan_qr_invalid)
    String mTipQRInvalid;
    @BindString(R.string.scan_repeat_data)
    String mTipScanRepeat;
    @BindString(R.string.scan_tip_add_success)
    String mStrHandleSuccess;

    @BindColor(R.color.scan_bg_color)
    int mToolbarColor;
    @BindView(R.id.rl_scan_title_rootF)
    AutoRelativeLayout mTitleRoot;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;

    @BindView(R.id.zxingview)
    ZXingView zxingview; // 二维码扫码视图控件

    private ScanPresenter scanPresenter;

    Unbinder unbinder;

    private HandlerThread decodeThread;
    private RepeatingTimer imageHelper;

    UserInfoNew userInfo;

    /**
     * Request code for the gallery pick started from onBack; onActivityResult acts only on results
     * that carry this value.
     */
    private static int pickImageRequestCode = 10001;

    /**
     * Read once when the activity is constructed. It decides whether URLs are opened and which
     * detail page follows a successful visitor add.
     */
    private boolean isAudience = UserHelper.getInstance().isAudience();

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showToast(mTipScanRepeat);
                zxingview.startSpot();
            }
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        // Loads the single stored user record; its project id is sent with every visitor add in
        // processScanResult.
        userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();


        scanPresenter = new ScanPresenterImpl(this);

        // Scan results and camera errors are delivered to this activity's Delegate methods.
        zxingview.setDelegate(this); // 设置回调

        // Background thread whose looper backs dhHandler; releaseResources quits it while it is
        // still alive.
        decodeThread = new HandlerThread("uploadhandlerThread");
        decodeThread.start();
        Handler dhHandler = new Handler(decodeThread.getLooper());


        imageHelper = new RepeatingTimer();

        // Posted so that it runs after the decor view is attached, when the title bar's layout
        // params can be read and changed.
        getWindow().getDecorView().post(() -> {
            //设置padding
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // 5.0版本以下
                RelativeLayout.LayoutParams tipParams = (AutoRelativeLayout.LayoutParams) mTitleRoot.getLayoutParams();
                tipParams.topMargin = 0;
                mTitleRoot.setLayoutParams(tipParams);
            } else {
                //5.0以上
                RelativeLayout.LayoutParams tipParams = (AutoRelativeLayout.LayoutParams) mTitleRoot.getLayoutParams();
                // setupTheme turns off fitsSystemWindows, so on API 21 and above the title bar is
                // pushed down by the status bar height. Below API 21 the top margin is set to
                // zero.
                tipParams.topMargin = ClickUtils.getStatusBarHeight(this);
                mTitleRoot.setLayoutParams(tipParams);
            }
        });

    }

    /**
     * 初始化主题
     */
    private void setupTheme() {
        initThemeColor(mToolbarColor, Color.BLACK);
        hiddenToolBar();
        getRootView().setFitsSystemWindows(false);
    }

    /**
     * Called after a rejected or failed result so that the scanner recognizes again. The null
     * check skips the call once unbind has cleared the view.
     */
    private void restartScanning() {
        if (zxingview != null) {
            zxingview.startSpot();
        }
    }

    /**
     * Called once from onDestroy after super. unbind() runs after the scanner view is destroyed and
     * nulls the bound views, and a second unbind would throw.
     */
    private void releaseResources() {
        if (zxingview != null) {
            zxingview.onDestroy(); // 销毁二维码扫描控件
        }
        unbinder.unbind();
        if (imageHelper != null) {
            imageHelper.stop();
        }
        ImageCache.clear();
        if (decodeThread != null && decodeThread.isAlive()) {
            // quitSafely, available from API 18, lets messages that are already due finish before
            // the looper stops. Older versions use quit, which drops pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                decodeThread.quitSafely();
            } else {
                decodeThread.quit();
            }
        }
        // Drops any pending repeat-scan message so that it cannot run after teardown.
        messageHandler.removeCallbacksAndMessages(null);
    }

    private void handleDecodedText(String decodedText) {
        processScanResult(decodedText);
    }

    private void decodeImageInBackground(String imagePath) {
        // Decoding runs off the main thread, and the task hands its result to onImageDecoded on
        // the main thread.
        new DecodeQrImageTask(this, imagePath).execute(imagePath);
    }

    private void processScanResult(String rawResult) {
        LogUtils.log("result:======== " + rawResult);

        String result = rawResult;
        // Empty or null text is rejected with the invalid-code tip, and the scanner resumes.
        if (TextUtils.isEmpty(result)) {
            showToast(mTipQRInvalid);
            restartScanning();
            return;
        }

        // This check runs first, so any text containing meetingCode, even a URL, goes down the
        // JSON path. For example, {"meetingCode":"M1","userId":"U2"} opens MeetingDetailsActivity
        // with txNumber M1, share 1 and sharing user U2, then closes this screen.
        if (result.contains("meetingCode")) {

            // 判断二维码是否为会议的二维码，如果是则跳转到会议详情页面查看
            Map map = null;
            try {
                map = JsonUtils.parseMap(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String meetingCode = map == null ? null : (String) map.get("meetingCode");
            String userId = map == null ? null : (String) map.get("userId");

            if (!TextUtils.isEmpty(meetingCode) && !TextUtils.isEmpty(userId)) {
                Intent intent = new Intent(this, MeetingDetailsActivity.class);
                intent.putExtra("txNumber", meetingCode);
                intent.putExtra("share", "1");
                intent.putExtra(MeetingDetailsActivity.EXTRA_SHARE_USER_ID, userId);
                startActivity(intent);
                finish();
            } else {
                showToast(mTipQRInvalid);
                restartScanning();
            }
        } else if (result.contains("http:") || result.contains("https://")) {
            // Only audience users open web links. For anyone else the method returns with no tip
            // and no navigation.
            if (!isAudience) {
                return;
            }
            Intent intent = new Intent(this, ExhibitorsDetailsActivity.class);
            intent.putExtra("webUrl", result);
            startActivity(intent);
            finish();
            return;
        } else {
            // Any other text is taken as a visitor code, sent with the user's project id. The
            // presenter answers through onVisitorAddSuccess or onScanFailed.
            scanPresenter.addVisitor(result, userInfo.getProjectId());
        }


    }

    @Override
    public void onScanFailed(String info) {
        showToast(info);
        restartScanning();
    }

    @Override
    public void onVisitorAddSuccess(String visitorId, boolean visible) {
        // Shows the success tip and sends the com.friend.add.success broadcast. It then opens the
        // added party's page: exhibitor details for an audience user, visitor details otherwise.
        // This screen closes afterwards.
        showToast(mStrHandleSuccess);
        BroadcastHelper.getInstance().send(this, "com.friend.add.success");
        LogUtils.log("addFriendWithVisitorSuccess: " + visitorId);
        if (isAudience) {
            //观众
            IntentUtils.intentToExhibitorDetail(this, visitorId);
        } else {
            //展商
            IntentUtils.intentToVisitorDetail(this, visitorId);
        }
        finish();
    }


    //region: 从本地选择二维码

    public void onImageDecoded(String result) {
        // A null result means no code was found in the image. Any other text goes through the same
        // routing as a camera result.
        if (result == null) {
            showToast("该图片无法识别二维码");
        } else {
            handleDecodedText(result);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回码与选择常量码一致
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == pickImageRequestCode && data != null) {

            // 取得选中图片的路径
            Uri selectedImage = data.getData();
            // Resolves the picked content URI to a file path through the MediaStore DATA column. A
            // null cursor, missing column or empty cursor all end in the empty-path tip.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // 读取图片
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                String imagePath = null;
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    imagePath = cursor.getString(columnIndex);
                }
                //用完毕后，记得关闭
                cursor.close();

                if (imagePath != null) {
                    decodeImageInBackground(imagePath);
                } else {
                    showToast("图片路径为空");
                }
            } else {
                showToast("图片路径为空");
            }
        }
    }

//endregion

    @OnClick({R.id.iv_scan_back, R.id.tv_photo})
    public void onBack(View view) {
        // Both the back icon and the photo label are bound to this method, so the view id selects
        // the action.
        switch (view.getId()) {
            case R.id.iv_scan_back:
                finish();
                break;
            case R.id.tv_photo:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickImageRequestCode);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_meeting);
        unbinder = ButterKnife.bind(this);
        setupTheme();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    protected void onResume() {
        LogUtils.log("Scan onResume");
        // Starts the camera on every resume, with onStop stopping it, so preview restarts after
        // returning from the gallery.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
        super.onResume();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        processScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.log("ScanActivity 打开相机出错");
    }

    @Override
    protected void onStop() {
        try {
            // Exceptions while stopping are printed rather than thrown, so super.onStop still
            // runs.
            zxingview.stopSpot(); // 停止识别
            zxingview.stopCamera(); // 关闭摄像头预览
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Static, so the task holds no implicit reference to the activity. It reaches the activity
     * only through a weak reference and does nothing if that reference has been cleared.
     */
    static class DecodeQrImageTask extends AsyncTask<String, Integer, String> {

        private WeakReference<Activity> activityRef;
        private String imagePath;

        public DecodeQrImageTask(Activity activity, String imagePath) {
            this.activityRef = new WeakReference<Activity>(activity);
            this.imagePath = imagePath;
        }


        @Override
        protected String doInBackground(String... strings) {
            // Decodes the path given to the constructor; the arguments passed to execute are not
            // read.
            return QrDecoder.decode(imagePath);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The cast relies on the task being created by ScanMeetingActivity, which
            // decodeImageInBackground does.
            ScanMeetingActivity activity = (ScanMeetingActivity) activityRef.get();
            if (activity != null) {
                activity.onImageDecoded(result);
            }
        }
    }


}
