/*
 * Screen for binding an exhibitor in the China region: the Next button checks that a code was
 * entered, shows a progress dialog and passes name and code to a presenter that holds this
 * activity as its LoginView. Results come back through showError, hideLoading or showLoginSuccess.
 * The service contact view opens a mail composer when the configured contact contains "@", and
 * otherwise asks for CALL_PHONE and opens the dialer. EventBus registration in initView is paired
 * with unregistering in onDestroy.
 */
package com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.utils.PermissionUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.presenter.BindExhibitorPresenter
import com.brivomex.imaster.exhibit.login.view.LoginView
import com.brivomex.imaster.exhibit.model.response.LoginResponse
import com.brivomex.imaster.exhibit.utils.EventBusHelper
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper
import com.brivomex.imaster.exhibit.utils.UserSessionUtils
import com.brivomex.imaster.exhibit.widget.EFPublicEditText
import com.brivomex.imaster.exhibit.widget.IconFontTextView
import com.brivomex.imaster.moblib.utils.DensityUtils

/**
 * 中国地区
 *
 */
class BindExhibitorActivity : EFBaseActivity(), LoginView, View.OnClickListener {
    /**
     * Read from the launching intent in onCreate; showLoginSuccess may overwrite it before
     * routing.
     */
    private var pageId: String? = null

    /**
     * Lazy lookup, so these views must not be touched before setContentView runs in onCreate.
     */
    private val mExhibitorCode: EFPublicEditText by lazy { findViewById<EFPublicEditText>(R.id.et_exhibitor_code) }
    private val mExhibitorName: EFPublicEditText by lazy { findViewById<EFPublicEditText>(R.id.et_exhibitor_name) }
    private val mNextButton: Button by lazy { findViewById<Button>(R.id.btn_next) }
    /**
     * Built at field initialisation, passing this activity as the view that receives results.
     */
    private val presenter = BindExhibitorPresenter(this)

    override fun showError(errorCode: String?) {
        stopProgressDialog()
        showToast(errorCode)
    }

    /**
     * Closes the dialog opened by the Next button and reports an expired token to the user.
     */
    override fun hideLoading() {
        stopProgressDialog()
        showToast("token过期")
    }

    /**
     * 处理控件的点击事件
     *
     * @param v
     */
    override fun onClick(v: View?) {
        val vId = v?.id
        // Only the service contact view is handled here; the Next button has its own listener.
        if (vId != null && vId == R.id.tv_login_cn_service_phone) {
            // Falls back to an empty string when the config or field is missing; an empty value
            // still requests permission, but the listener then dials nothing.
            val servicePhone = AppConfigHelper.getConfigData()?.customServiceTelephone ?: ""
            // 最终拼接上“"mailto:"+邮箱”
            val result = servicePhone.contains("@")
            // A contact value containing "@" is treated as an email and sent via ACTION_SENDTO;
            // anything else is treated as a phone number.
            if (result) {
                val uri = Uri.parse("mailto:$servicePhone")
                try {
                    startActivity(Intent(Intent.ACTION_SENDTO, uri))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Returning here keeps the email case from also requesting the phone permission.
                return
            }
            // 拨打电话权限
            PermissionUtils.requestPermission(
                this@BindExhibitorActivity,
                100,
                arrayOf(Manifest.permission.CALL_PHONE),
                CallPhonePermissionListener(servicePhone, this)
            )
        }
    }

    /**
     * Keeps the contact value and the activity until the permission result arrives.
     */
    private class CallPhonePermissionListener(
        internal var servicePhone: String,
        internal var activity: BindExhibitorActivity
    ) :
        PermissionUtils.PermissionCallback2 {
        override fun onPermissionGranted() {
            if (TextUtils.isEmpty(servicePhone)) {
                return
            }

            // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
            val dial = Intent(Intent.ACTION_DIAL)
            dial.data = Uri.parse("tel:$servicePhone")
            try {
                activity.startActivity(dial)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }

        /**
         * A denied permission is silently ignored.
         */
        override fun onPermissionDenied() {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which looks up views by id.
        setContentView(R.layout.activity_bind_exhibitor)
        obtainIntentData()
        initData()
        initView()
    }

    private fun obtainIntentData() {
        pageId = intent.getStringExtra("pageId")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    private fun initData() {

    }

    private fun initView() {
        initToolbar(
            com.hyphenate.easeui.R.drawable.back,
            getString(R.string.bind_exhibitor_title),
            true
        )
            .setNavigationOnClickListener { finish() }
        // Unregistered in onDestroy.
        EventBusHelper.register(this)
        findViewById<IconFontTextView>(com.brivomex.imaster.exhibit.R.id.tv_login_cn_service_phone).setTextColor(
            ThemeUtils.getThemeColor()
        )
        findViewById<IconFontTextView>(com.brivomex.imaster.exhibit.R.id.tv_login_cn_service_phone).setOnClickListener(
            this
        )

        // Rounded rectangle in the theme colour with 5dp corners, converted to pixels for the
        // button background.
        val drawableSelected = GradientDrawable()
        drawableSelected.setColor(ThemeUtils.getThemeColor())
        drawableSelected.gradientType = GradientDrawable.RECTANGLE
        drawableSelected.cornerRadius =
            DensityUtils.dp2px(App.getInstance(), 5f).toFloat()
        mNextButton.background = drawableSelected
        mNextButton.setOnClickListener {
            val exhibitorCode = mExhibitorCode.content.toString()
            // The code is required; the name may be left empty.
            if (TextUtils.isEmpty(exhibitorCode)) {
                showToast(resources.getString(R.string.hint_text_input_code))
                return@setOnClickListener
            }

            val exhibitorName = mExhibitorName.content.toString()
            // The dialog is closed in showError or hideLoading.
            startProgressDialog(resources.getString(R.string.dialog_loding))
            presenter.bindExhibitor(exhibitorName, exhibitorCode)
        }
        // 获取App配置信息
        AppConfigHelper.fetchAppConfig()
    }

    override fun showLoginSuccess(loginResponse: LoginResponse?) {
        UserSessionUtils.saveLoginResponse(loginResponse)
        // With pageId "loginIdle" routing keeps that id; otherwise an incomplete login forces
        // "switchSubjectId" before routing.
        if (!TextUtils.equals(pageId, "loginIdle") && !LoginFlowHelper.isLoginComplete(
                loginResponse
            )
        ) {
            pageId = "switchSubjectId"
        }
        LoginFlowHelper.routeAfterLogin(loginResponse, this, pageId)
    }
}
