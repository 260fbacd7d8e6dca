/*
 * Shows one dialog or runs one server check chosen by a numeric style in the launch intent, with
 * no screen content of its own, and finishes once the user or the result moves on. The presenters
 * are built in onCreate with this activity as their callback, so phone call, invitation and id
 * card results all come back here. Each result either opens a next screen or shows a message or
 * purchase dialog. The single dialog field holds whichever dialog is current.
 * StateFlags.trackPending is cleared after the purchase prompt, phone and invite results and
 * request errors.
 */
package com.brivomex.imaster.exhibit.phone

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity
import com.brivomex.imaster.exhibit.common.m.DemandCallback
import com.brivomex.imaster.exhibit.common.m.IdCardCallback
import com.brivomex.imaster.exhibit.common.m.PhoneCallCallback
import com.brivomex.imaster.exhibit.common.m.RequestErrorCallback
import com.brivomex.imaster.exhibit.common.o.DemandPresenter
import com.brivomex.imaster.exhibit.common.o.IdCardPresenter
import com.brivomex.imaster.exhibit.common.o.InvitePresenter
import com.brivomex.imaster.exhibit.common.o.PhoneCallPresenter
import com.brivomex.imaster.exhibit.config.model.MessageEvent
import com.brivomex.imaster.exhibit.data.SharePreferHelper
import com.brivomex.imaster.exhibit.data.UserOptHelper
import com.brivomex.imaster.exhibit.data.UserTemHelper
import com.brivomex.imaster.exhibit.demand.model.DemandModel
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra
import com.brivomex.imaster.exhibit.entity.InviteBean
import com.brivomex.imaster.exhibit.entity.UserInfoNew
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity
import com.brivomex.imaster.exhibit.mine.qr.view.QrCodeXhibitorActivity
import com.brivomex.imaster.exhibit.model.response.InviteResponse
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse
import com.brivomex.imaster.exhibit.point.Statistics
import com.brivomex.imaster.exhibit.point.StatisticsAction
import com.brivomex.imaster.exhibit.utils.DialogUtils
import com.brivomex.imaster.exhibit.utils.IdCardValidator
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper
import com.brivomex.imaster.exhibit.utils.UserSessionUtils
import com.brivomex.imaster.exhibit.utils.EventBusHelper
import com.brivomex.imaster.exhibit.utils.analytics.StateFlags
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper
import com.brivomex.imaster.exhibit.widget.EFPublicEditText
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Implements the presenters' callback interfaces so their results land in the override methods
 * below rather than in separate listener objects.
 */
class TranslucentActivity :
    EFBaseActivity(),
    RequestErrorCallback,
    PhoneCallCallback,
    DemandCallback,
    IdCardCallback {

    /**
     * The dialog currently on screen. showPurchaseDialog dismisses the previous one before
     * replacing it, and onDialogError and onProceed dismiss whatever is held here.
     */
    private var dialog: AlertDialog? = null

    /**
     * Read from the launch intent. It is null when the activity was started through startWithText,
     * since only the other two start methods put this extra.
     */
    private var userAccountId: String? = null

    private lateinit var phoneCallPresenter: PhoneCallPresenter
    private lateinit var invitePresenter: InvitePresenter
    private lateinit var idCardPresenter: IdCardPresenter

    /**
     * Only startWithVisitor puts this extra. Otherwise it stays null and openInvitationEdit passes
     * nulls for every visitor field.
     */
    private var visitorBean: InviteBean? = null
    /**
     * Filled in onCreate before initView(), so the progress dialogs of styles 4 and 5 already have
     * their text.
     */
    private var loadingMessage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenters must exist before initView(), because styles 4, 5, 7 and 8 call them
        // straight away.
        phoneCallPresenter = PhoneCallPresenter(this)
        DemandPresenter(this)
        invitePresenter = InvitePresenter(this)
        idCardPresenter = IdCardPresenter(this)
        loadingMessage = getString(R.string.dialog_loding)
        // obtainIntent() must run before initView(), or styles 4 and 5 would send a null account
        // id to the presenters.
        obtainIntent()
        initView()
    }

    private fun obtainIntent() {
        userAccountId = intent.getStringExtra(KEY_USER_ACCOUNT_ID)
        visitorBean = intent.getParcelableExtra(KEY_VISITOR_DATA)
    }

    fun initView() {
        // A missing style reads as 0. Like any other unlisted value, it reaches the empty else
        // branch, so nothing is shown and the activity is not finished.
        when (intent.getIntExtra(KEY_DIALOG_STYLE, 0)) {
            8 -> { // id card check
                checkIdCard()
            }
            1 -> { // plain message
                showMessageDialog(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
            }
            2 -> { // login prompt of ActionGuard
                showLoginDialog(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
            }
            6 -> { // login prompt
                showWarningDialog(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
            }
            4 -> { // phone call check
                startProgressDialog(loadingMessage)
                // The key listener returns true for every key, so back cannot dismiss the progress
                // dialog while the check runs. Only the result or error callbacks stop it.
                progressDialog.setOnKeyListener { _: DialogInterface, _: Int, _: KeyEvent -> true }
                phoneCallPresenter.checkFunction(userAccountId, "PHONE")
            }
            5 -> { // invitation check
                startProgressDialog(loadingMessage)
                progressDialog.setOnKeyListener { _: DialogInterface, _: Int, _: KeyEvent -> true }
                invitePresenter.checkFunction(userAccountId, "INVITATION")
            }
            3 -> { // purchase prompt
                showPurchaseDialog(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
                StateFlags.trackPending = false
            }
            7 -> { // visitors may have to add their id card first
                // Logged-in info wins over the temporary info. When neither exists, userInfo is
                // null.
                val userInfo: UserInfoNew? = if (UserOptHelper.getInstance().userInfo != null) {
                    UserOptHelper.getInstance().userInfo
                } else if (UserTemHelper.getInstance().temUserInfo != null) {
                    UserTemHelper.getInstance().temUserInfo
                } else {
                    null
                }
                // With a null userInfo, subjectType is null and TextUtils.equals returns false, so
                // a user with no info goes straight to navigateNext().
                if (TextUtils.equals(userInfo?.subjectType, SUBJECT_TYPE_VISITOR)) {
                    if (AppConfigHelper.getSwitchData().isReplenishIdCard) {
                        // The outcome arrives through this activity's IdCardCallback methods
                        // rather than as a return value.
                        idCardPresenter.checkReplenishIdCard()
                    } else {
                        navigateNext()
                    }
                } else {
                    navigateNext()
                }
            }
            else -> {
            }
        }
    }

    fun navigateNext() {
        // For example, a null or empty text, or exactly "limitIdle", takes the else branch (card
        // info update plus the QR screen). Any other text takes the registration-result route.
        if (!TextUtils.isEmpty(intent.getCharSequenceExtra(KEY_SHOW_TEXT)) && intent.getCharSequenceExtra(KEY_SHOW_TEXT) != "limitIdle") {
            SharePreferHelper.saveRegistrationToQRResult(true)
            LoginFlowHelper.handleVisitorRoute(this, "RegistrationResult")
        } else {
            updateUserCardInfo()
            QrCodeXhibitorActivity.start(this)
        }

        // The refresh event is posted 500 ms later on the main thread, after finish() below has
        // already run. Nothing here keeps or disposes the subscription.
        io.reactivex.Observable
            .timer(500L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { postRefreshEvent(it) }

        finish()
    }

    /**
     * A card number already on the logged-in info is kept as is. Otherwise, when both infos
     * exist, three fields are copied from the temporary info onto the logged-in one first.
     */
    private fun updateUserCardInfo() {
        val userInfo = UserOptHelper.getInstance().userInfo
        val temUserInfo = UserTemHelper.getInstance().temUserInfo
        if (userInfo != null && !TextUtils.isEmpty(userInfo.cardNumber)) {
            EventBusHelper.notifyUserInfoChanged()
            AppConfigHelper.onUserInfoUpdated(this@TranslucentActivity)
        } else {
            if (userInfo != null && temUserInfo != null) {
                userInfo.preRegistrationLater = temUserInfo.preRegistrationLater
                userInfo.completeExhibitionRegistration = temUserInfo.completeExhibitionRegistration
                userInfo.cardNumber = temUserInfo.cardNumber
            }
            // When logged in, the possibly enriched logged-in info is saved. When not logged in,
            // the temporary info is saved instead. Either can be null.
            UserOptHelper.getInstance().updateUserInfo(
                if (SharePreferHelper.getLoginState()) {
                    userInfo
                } else {
                    temUserInfo
                }
            )
            EventBusHelper.notifyUserInfoChanged()
            AppConfigHelper.onUserInfoUpdated(this@TranslucentActivity)
        }
    }

    override fun onPhoneCallResult(response: PhoneCallResponse?) {
        stopProgressDialog()
        // A null response matches no branch. The progress dialog is stopped and the flag cleared,
        // but no dialog is shown and the activity is not finished.
        when (response?.type) {
            0 -> { // 有聊天成功率的逻辑
                PhoneActivity.start(this, userAccountId, response.lastNumber, response.discourse, response.successRate)
                finish()
            }
            1 -> {
                // The answer number is wrapped in 【】 and inserted into the string resource. For
                // example, answerNumber 3 becomes "【3】".
                val builder = StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_limit), "【" + response.answerNumber + "】")
                showMessageDialog(builder)
            }
            2 -> {
                val builder =
                    StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_over), "【" + response.accountName + "】")
                showMessageDialog(builder)
            }
            3 -> {
                if (StateFlags.trackPending) {
                    StatisticsHelper.trackPhoneCallMessage(App.getInstance())
                }
                val chatMsg = response.message
                showPurchaseDialog(chatMsg as CharSequence)
            }
        }
        StateFlags.trackPending = false
    }

    /**
     * Both failure callbacks act the same way: stop the progress dialog, finish, toast the message
     * and clear the tracking flag.
     */
    override fun onRequestError(msg: String?) {
        stopProgressDialog()
        finish()
        showToast(msg)
        StateFlags.trackPending = false
    }

    override fun onRequestFailed(msg: String?) {
        stopProgressDialog()
        finish()
        showToast(msg)
        StateFlags.trackPending = false
    }

    override fun onInviteResult(result: InviteResponse?) {
        stopProgressDialog()
        if (result?.isFunctionState!!) {
            openInvitationEdit()
        } else {
            val message = result.message
            showPurchaseDialog(message as CharSequence)
        }
        StateFlags.trackPending = false
    }

    /**
     * Dismisses whichever dialog the field currently holds before toasting and finishing.
     */
    override fun onDialogError(msg: String?) {
        dialog?.dismiss()
        showToast(msg)
        finish()
    }

    private fun openInvitationEdit() {
        StatisticsHelper.trackInvitation(App.getInstance())
        // Every visitor field is null-safe, so a missing visitorBean yields an extra holding only
        // the account id.
        val bean = InvitationIntentExtra(
            visitorBean?.id,
            visitorBean?.visitorEnName,
            visitorBean?.visitorName,
            visitorBean?.easemobAccount,
            visitorBean?.headPortrait,
            userAccountId
        )
        InvitationEditActivity.start(this, bean)
        finish()
    }

    override fun onDemandResult(isSuccess: Boolean) {
        if (isSuccess) {
            finish()
            // finish() runs first, but the new activity is still started from this finishing
            // context.
            DemandPublishActivity.start(this, ArrayList(), ArrayList(), DemandModel())
        } else {
            showMessageDialog(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
        }
    }

    /**
     * Both the dialog button and the back key dismiss the dialog and finish the activity. The key
     * listener returns true, so every other key is consumed too.
     */
    private fun showMessageDialog(msg: CharSequence) {
        val messageView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_message, null)
        messageView.findViewById<TextView>(R.id.tv_dialog_content).text = msg

        dialog = DialogUtils.showViewDialog(this, messageView) { dialog, _ ->
            dialog.dismiss()
            finish()
        }

        dialog?.setOnKeyListener { dialog: DialogInterface, keyCode: Int, _: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            true
        }
    }

    private fun showWarningDialog(msg: CharSequence) {
        val messageView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_message, null)
        messageView.findViewById<TextView>(R.id.tv_dialog_content).text = msg

        // Both listeners pass "loginIdle" and finish. The first records a login-now choice of true
        // and routes through handleVisitorRoute. The second records false and calls
        // loadThemeAndEnter.
        dialog = DialogUtils.showConfirmDialog(this,
            messageView,
            "温馨提示",
            "我先去看看",
            "现在去",
            { dialog, _ ->
                dialog.dismiss()
                UserSessionUtils.setLoginNow(true)
                LoginFlowHelper.handleVisitorRoute(this, "loginIdle")
                finish()
            },
            { dialog, _ ->
                UserSessionUtils.setLoginNow(false)
                LoginFlowHelper.loadThemeAndEnter(this, "loginIdle")
                dialog.dismiss()
                finish()
            })
    }

    /** "Go to login" opens the login screen; the other button leaves the user where they are. */
    private fun showLoginDialog(msg: CharSequence) {
        dialog = DialogUtils.showConfirmDialog(this, msg.toString(), getString(R.string.Go_to_login),
            getString(R.string.btn_cancel), false, 0, 0, { _, _ ->
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }, { _, _ -> finish() })
    }

    /**
     * Because the dismiss listener calls finish(), any dismissal ends the activity: an outside
     * touch, the back key, onProceed or onDialogError.
     */
    private fun showIdCardDialog() {
        val messageView = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_id_card_dialog, null)
        val submit = messageView.findViewById<TextView>(R.id.btn_submit)
        val idCardErr = messageView.findViewById<TextView>(R.id.tv_id_card_err)
        val edt = messageView.findViewById<EFPublicEditText>(R.id.ef_edt)
        // The watcher only hides the error once the field is emptied. The error is shown again by
        // onIdCardSubmit.
        edt.getContentEditText().addTextChangedListener(ErrorHidingTextWatcher(idCardErr))
        submit.background = ThemeUtils.getThemeBackground(App.getInstance(), 5)

        val builder = AlertDialog.Builder(this@TranslucentActivity)
        builder.setView(messageView)
        dialog = builder.create()
        dialog?.setCanceledOnTouchOutside(true)

        submit.setOnClickListener { onIdCardSubmit(edt, idCardErr) }

        // Returning false lets keys other than back reach the dialog's default handling, which is
        // unlike the other dialogs here.
        dialog?.setOnKeyListener { dialog: DialogInterface, keyCode: Int, _: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            false
        }
        dialog?.setOnDismissListener { finish() }
        dialog?.show()
    }

    private fun showPurchaseDialog(msg: CharSequence?) {
        // Dismissed first so an earlier dialog, such as the style 4 or 5 path's previous one, does
        // not stay open beneath the new one.
        dialog?.dismiss()
        dialog = DialogUtils.showLayoutDialog(this, R.layout.layout_purch,
            R.id.tv_free_purch, R.id.tv_close,
            R.id.tv_desc, msg, { dialog, _ ->
                dialog.dismiss()
                // The progress dialog is started and stopped within the same click, around the
                // tracking call only.
                startProgressDialog(loadingMessage)
                progressDialog.setOnKeyListener { _: DialogInterface, _: Int, _: KeyEvent -> true }
                StatisticsHelper.trackBuyVip(App.getInstance())
                stopProgressDialog()
                // This replaces the activity's own intent property, so later reads of the launch
                // extras would no longer see their values. finish() follows immediately.
                intent = Intent(this, BuyVipOnlineActivity::class.java)
                startActivity(intent)
                finish()
            }, { dialog, _ ->
                dialog.dismiss()
                finish()
            })

        // Consumes every key, and back additionally dismisses the dialog and finishes, matching
        // the close button.
        dialog?.setOnKeyListener { dialog: DialogInterface, keyCode: Int, _: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            true
        }
    }

    private fun checkIdCard() {
        idCardPresenter.checkIdCard()
    }

    /**
     * An empty entry and an entry rejected by IdCardValidator both show the same error view. Only
     * a valid entry is submitted, and its result returns through the presenter's callbacks.
     */
    private fun onIdCardSubmit(edt: EFPublicEditText, idCardErr: TextView) {
        val idCard = edt.getContent()
        if (TextUtils.isEmpty(idCard)) {
            idCardErr.visibility = View.VISIBLE
            return
        }
        if (IdCardValidator.isValidIdCard(idCard)) {
            idCardPresenter.submitIdCard(idCard)
        } else {
            idCardErr.visibility = View.VISIBLE
        }
    }

    /**
     * false skips the dialog and goes straight to navigateNext(). true shows the id card entry
     * dialog.
     */
    override fun onIdCardCheck(result: Boolean) {
        if (!result) {
            navigateNext()
        } else {
            showIdCardDialog()
        }
    }

    /**
     * Receives the timer's tick value. Only a MessageEvent with code 9 is posted, on the default
     * EventBus.
     */
    private fun postRefreshEvent(along: Long?) {
        EventBus.getDefault().post(MessageEvent(9))
    }

    /**
     * Does nothing, so the activity and any open dialog remain as they are.
     */
    override fun onEmptyResult(failMsg: String?) {}

    /**
     * Ends the activity without dismissing the dialog field first.
     */
    override fun onFinishRequest(msg: String?) {
        finish()
    }

    /**
     * Watches the id card field and hides the error view only when the text becomes empty. Typing
     * a new value leaves a shown error visible.
     */
    private class ErrorHidingTextWatcher(private val errView: TextView) : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(s)) {
                errView.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        override fun afterTextChanged(s: Editable) { }
    }

    /**
     * The extra keys are private, so callers must launch through the start methods below.
     */
    companion object {
        private const val KEY_SHOW_TEXT = "KEY_SHOW_TEXT"
        private const val KEY_USER_ACCOUNT_ID = "KEY_USER_ACCOUNT_ID"
        private const val KEY_VISITOR_DATA = "KEY_VISITOR_DATA"
        private const val KEY_DIALOG_STYLE = "KEY_DIALOG_STYLE"

        private const val SUBJECT_TYPE_VISITOR = "VISITOR"

        /**
         * Puts only the account id and the style, which suits the check styles 4 and 5 that read
         * the account id.
         */
        @Statistics(function = StatisticsAction.STATISTIC_CALL)
        fun startActivityForPhone(context: Context, dialogType: Int, targetUserId: String?) {
            val intent = Intent(context, TranslucentActivity::class.java)
            intent.putExtra(KEY_USER_ACCOUNT_ID, targetUserId)
            intent.putExtra(KEY_DIALOG_STYLE, dialogType)
            context.startActivity(intent)
        }

        /**
         * Used for text-driven styles 1, 2, 3 and 6. For style 7 the text also steers navigateNext().
         */
        fun startWithText(context: Context, dialogType: Int, msg: CharSequence?) {
            val intent = Intent(context, TranslucentActivity::class.java)
            intent.putExtra(KEY_SHOW_TEXT, msg)
            intent.putExtra(KEY_DIALOG_STYLE, dialogType)
            context.startActivity(intent)
        }

        /**
         * The only launcher that supplies visitorBean, which openInvitationEdit needs after a
         * successful style 5 check.
         */
        fun startWithVisitor(context: Context, dialogType: Int, userID: String?, bean: InviteBean?) {
            val intent = Intent(context, TranslucentActivity::class.java)
            intent.putExtra(KEY_USER_ACCOUNT_ID, userID)
            intent.putExtra(KEY_DIALOG_STYLE, dialogType)
            intent.putExtra(KEY_VISITOR_DATA, bean)
            context.startActivity(intent)
        }
    }

    /**
     * With the id card dialog open, dismiss() already triggers finish() through its dismiss
     * listener. navigateNext() still opens the next screen afterwards.
     */
    override fun onProceed() {
        dialog?.dismiss()
        navigateNext()
    }
}
