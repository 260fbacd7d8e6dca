/*
 * Screen that places a call for the account passed in through a virtual number. Tapping call asks
 * for a permission, then CallPresenter checks the call; a type 0 answer makes PhonePresenter bind
 * a virtual number. A successful bind starts PhoneListenService and opens the dialer. virtualPhone
 * keeps the bound number so a later MessageEvent can unbind it, and inCustomerPool with
 * pendingClientPoolAdd make onResume offer, once, to add the account to the customer pool after
 * dialing. Leaving the screen stops the listening service.
 */
package com.brivomex.imaster.exhibit.phone;

import com.brivomex.imaster.exhibit.point.ClientPoolAspect;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FormatUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.AppConfig;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.common.view.PhoneCallView;
import com.brivomex.imaster.exhibit.common.view.VirtualPhoneView;
import com.brivomex.imaster.exhibit.common.presenter.CallPresenter;
import com.brivomex.imaster.exhibit.common.presenter.ListenPresenter;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;
import com.brivomex.imaster.exhibit.phone.presenter.PhonePresenter;
import com.brivomex.imaster.exhibit.service.PhoneListenService;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：电话
 */
@SuppressLint("NonConstantResourceId")
public class PhoneActivity extends EFBaseActivity implements PhoneView, PhoneCallView, VirtualPhoneView {
    private Unbinder unbinder;
    /**
     * obtainIntent overwrites this default, and getStringExtra yields null when the extra is
     * missing, which TextUtils.isEmpty in onCall treats the same as empty.
     */
    private String userAccountId = "";
    /**
     * Set only by onVirtualPhoneSuccess; onUnBindPhone needs it non-null before it can unbind.
     */
    private VirtualPhoneResponse virtualPhone;
    private String freeNumber = "";
    private String discourse = "";
    private String successRate = "";
    /**
     * onPhoneCallResponse uses it to bind the virtual number and onUnBindPhone uses it to unbind
     * that number.
     */
    public PhonePresenter phonePresenter;
    private CallPresenter callPresenter;
    @BindView(R.id.tv_huashu)
    TextView mTvHuaShu;
    @BindView(R.id.tv_success_rate)
    TextView mTvSuccessRate;
    @BindView(R.id.tv_unuse_number)
    TextView mTvUnuseNum;

    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    /**
     * Holds the negation of the bind response's customer pool flag; false lets onResume offer the
     * add dialog.
     */
    private boolean inCustomerPool;
    /**
     * One-shot flag, set just before the dialer opens and cleared in onResume when the dialog is
     * shown.
     */
    private boolean pendingClientPoolAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.layout_phone);
        unbinder = ButterKnife.bind(this);
        // Must run before initView, which puts freeNumber, discourse and successRate into the text
        // views.
        obtainIntent();
        initView();
    }

    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.string_num_phone), true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                finish();
            }
        });
        // Example: a freeNumber of 3 is inserted as 【3】 into the string_num_content text.
        mTvUnuseNum.setText(StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_num_content), "【" + freeNumber + "】"));
        mTvHuaShu.setText(FormatUtils.format(discourse));
        mTvSuccessRate.setText(StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_success_rate), FormatUtils.format(successRate)));
        phonePresenter = new PhonePresenter(this);
        callPresenter = new CallPresenter(this);
        new ListenPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Stops the listener that onVirtualPhoneSuccess started; if nothing was started,
        // stopService simply returns false.
        stopService(new Intent(this, PhoneListenService.class));
    }

    private void obtainIntent() {
        // These key spellings must match the ones written by start; a mismatch leaves the field
        // null.
        userAccountId = getIntent().getStringExtra("USRE_ID");
        freeNumber = getIntent().getStringExtra("FREE_NUM");
        discourse = getIntent().getStringExtra("DISCOURSE");
        successRate = getIntent().getStringExtra("SUCCESSRATE");
    }

    /**
     * 功能：跳转到电话界面
     */
    public static void start(Context context, String accountId, String freeNumber, String discourse,String successRate) {
        // Passes the four values as string extras under the keys that obtainIntent reads back.
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("USRE_ID", accountId);
        intent.putExtra("FREE_NUM", freeNumber);
        intent.putExtra("DISCOURSE", discourse);
        intent.putExtra("SUCCESSRATE", successRate);
        context.startActivity(intent);
    }

    /**
     * 功能：加入客户池（ClientPoolAspect）
     */
    public void insertClientPool(String source, String userId) {
        ClientPoolAspect.insert(this, source, userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: a pool flag of true gives inCustomerPool false and pendingClientPoolAdd true, so
        // the next onResume shows the dialog once. A flag of false sets inCustomerPool true, and
        // nothing is shown.
        if (!inCustomerPool && pendingClientPoolAdd) {
            // 拨号返回后展示“加入客户池”弹框
            pendingClientPoolAdd = false;
            Button button = DialogUtils.showConfirmDialog(this, getString(R.string.string_client_pool_add), new DialogUtils.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the confirm button adds the account, with source PHONE; cancel just
                    // closes the dialog.
                    insertClientPool("PHONE", userAccountId);
                }
            }, new DialogUtils.DialogCancelListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorA9AFB8));
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(2131298165)
    public void onCancel(View view) {
        finish();
    }

    @OnClick(2131298158)
    public void onCall(View view) {
        // Repeated taps inside ClickUtils' fast-click window are dropped, so checkPhoneCall does
        // not run twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A global switch in AppConfig turns the call button into a no-op, with no feedback to the
        // user.
        if (AppConfig.callDisabled) {
            return;
        }
        // Request code 100 is used again for CALL_PHONE in onVirtualPhoneSuccess;
        // onRequestPermissionsResult here only defers to the superclass.
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionDenied() {
                // 未获得权限时也继续拨打电话
                if (!TextUtils.isEmpty(userAccountId)) {
                    // Unlike the granted branch, no progress dialog is shown before the check.
                    callPresenter.checkPhoneCall(userAccountId, "PHONE");
                } else {
                    LogUtils.debug("userAccountId is null");
                }
            }

            @Override
            public void onPermissionGranted() {
                if (!TextUtils.isEmpty(userAccountId)) {
                    // The dialog stays up until a response or failure callback below stops it; a
                    // type 0 answer keeps it open through the bind.
                    startProgressDialog(mDialogLoading);
                    // Returning true consumes every key, Back included, so the user cannot dismiss
                    // the dialog while the check and bind run.
                    getProgressDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    });
                    callPresenter.checkPhoneCall(userAccountId, "PHONE");
                } else {
                    LogUtils.debug("userAccountId is null");
                }
            }
        });
    }

    @OnClick(2131298690)
    public void onGo2YinSi(View v) {
        Map<String, String> param = new HashMap<>();
        // Example: a language type of 1 sends cn; any other value, such as 2, sends en.
        param.put("languageType", (LanguageUtils.getLanguageType(App.getInstance())) == 1 ? "cn" : "en");
        param.put("theme", "baoli");
        param.put("bgcolor", ThemeUtils.getBgColor());
        String url = UrlBuilder.build(API.PHONE_PRIVACY, param);
        LogUtils.debug("h5Url: " + url);
        EFWebViewActivity.start(this, url, getString(R.string.string_phone_yinsi));
    }

    @Override
    public void onPhoneCallResponse(PhoneCallResponse response) {
        if (response != null) {
            // Type 0 refreshes the remaining count and starts binding, with the progress dialog
            // still open. Types 1 to 3 close the dialog and open TranslucentActivity; types 1 and
            // 2 pass mode 1 with formatted text, and type 3 passes mode 3 with the server message.
            // Other values do nothing.
            switch (response.getType()) {
                case 0:
                    mTvUnuseNum.setText(StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_num_content), "【" + response.getLastNumber() + "】"));
                    phonePresenter.bindVirtualPhone(userAccountId);
                    break;
                case 1:
                    stopProgressDialog();
                    TranslucentActivity.Companion.startWithText(this, 1,
                            StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_limit), "【" + response.getAnswerNumber() + "】"));
                    break;
                case 2:
                    stopProgressDialog();
                    TranslucentActivity.Companion.startWithText(this, 1,
                            StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_over), "【" + response.getAccountName() + "】"));
                    break;
                case 3:
                    stopProgressDialog();
                    TranslucentActivity.Companion.startWithText(this, 3, response.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onVirtualPhoneSuccess(VirtualPhoneResponse response) {
        stopProgressDialog();
        // Kept so onUnBindPhone can later release this number by its phone and getSubsId value.
        virtualPhone = response;
        LogUtils.debug("onVirtualPhoneSuccess");
        //开启实时监测电话状态服务
        Intent intent = new Intent(PhoneActivity.this, PhoneListenService.class);
        intent.putExtra("LISTEN_PHONE_NUM", response.getVirtualPhone());
        // The service starts before CALL_PHONE is requested, so it runs even if that permission is
        // then denied, until onDestroy stops it.
        startService(intent);
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionDenied() {
                showToast(getString(R.string.call_deny));
            }

            @Override
            public void onPermissionGranted() {
                // ACTION_DIAL opens the dialer with the tel: number filled in; the user still
                // confirms the call there.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + response.getVirtualPhone());
                intent.setData(data);
                try {
                    // The flags are set before startActivity, so they stay set even when no dialer
                    // exists and ActivityNotFoundException is caught.
                    inCustomerPool = !response.isCustomerPoolFlag();
                    if (!inCustomerPool) {
                        pendingClientPoolAdd = true;
                    }
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVirtualPhoneFailed(String msg) {
        LogUtils.debug("onVirtualPhoneFailed");
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onVirtualPhoneUnbound(boolean isSuccess) {
        LogUtils.debug("unBindVirtualPhone " + isSuccess);
    }

    @Override
    public void onPhoneCallFailed(String msg) {
        LogUtils.error("onPhoneCallResponseFailed");
        // A failed check only closes the loading dialog and logs; the user sees no message.
        stopProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindPhone(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        // Only events whose getmFrom() is 8 trigger the unbind; all others are just logged.
        if (messageEvent.getmFrom() == 8) {
            // Without an earlier successful bind there is nothing to release, so the event is
            // ignored.
            if (virtualPhone != null) {
                phonePresenter.unbindVirtualPhone(virtualPhone.getVirtualPhone(), virtualPhone.getSubsId());
            }
        }
    }
}
