package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;

/**
 * Guards run before an action: {@code if (ActionGuard.x(context)) return;}. true means the action
 * is blocked, and the guard has already told the user why.
 * <ul>
 * <li>login guard (intercept, isBlocked, ...): logged out or a tourist account → login prompt;</li>
 * <li>isGuestBlocked: tourist account;</li>
 * <li>second live check (checkRealNameRequired, ...): a visitor whose exhibition registration is
 * not complete;</li>
 * <li>isRestricted: the login guard, then an exhibitor whose company registration is not
 * complete;</li>
 * <li>interceptNetwork: no network.</li>
 * </ul>
 */
public class ActionGuard {

    /** Login-prompt style of TranslucentActivity (go opens the login screen). */
    static final int STYLE_LOGIN_PROMPT = 2;
    /** Plain-message style of TranslucentActivity. */
    static final int STYLE_MESSAGE = 1;

    // ---- checks ----

    private static boolean loggedOut() {
        return !SharePreferHelper.getLoginState();
    }

    private static boolean tourist() {
        return UserHelper.getInstance().isTouristUser();
    }

    private static boolean loginGuard(Context context) {
        if (loggedOut() || tourist()) {
            showLoginPrompt(context);
            return true;
        }
        return false;
    }

    /** Blocks a logged-in visitor whose exhibition registration is not complete. */
    private static boolean registrationGuard(Context context) {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        if (user == null || !UserHelper.getInstance().isAudience()) {
            return false;
        }
        if (!Boolean.TRUE.equals(user.getCompleteExhibitionRegistration())) {
            showMessage(context, context.getString(R.string.guard_registration_required));
            return true;
        }
        return false;
    }

    /** Blocks a logged-in exhibitor whose company registration is not complete. */
    private static boolean exhibitorGuard(Context context) {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        if (user == null || UserHelper.getInstance().isAudience()) {
            return false;
        }
        if (!Boolean.TRUE.equals(user.getCompleteExhibitorRegister())) {
            showMessage(context, context.getString(R.string.guard_exhibitor_restricted));
            return true;
        }
        return false;
    }

    // ---- login guard names ----

    public static boolean intercept(Context context) {
        return loginGuard(context);
    }

    public static boolean isBlocked(Context context) {
        return loginGuard(context);
    }

    public static boolean isIntercepted(Context context) {
        return loginGuard(context);
    }

    public static boolean shouldBlock(Context context) {
        return loginGuard(context);
    }

    public static boolean interceptLogin(Context context) {
        return loginGuard(context);
    }

    /** Guards pages open to logged-in users of any role (role switch, sourcing meeting). */
    public static boolean interceptVisitor(Context context) {
        return loginGuard(context);
    }

    public static boolean isLoginRequired(Context context) {
        return loginGuard(context);
    }

    public static boolean isGuestBlocked(Context context) {
        if (tourist()) {
            showLoginPrompt(context);
            return true;
        }
        return false;
    }

    // ---- the two checks before a login-only live (scope 3): 1st login, 2nd registration ----

    public static boolean checkLoginRequired(Context context) {
        return loginGuard(context);
    }

    public static boolean checkRealNameRequired(Context context) {
        return registrationGuard(context);
    }

    public static boolean isAccessBlocked(Context context) {
        return loginGuard(context);
    }

    public static boolean isEntryBlocked(Context context) {
        return registrationGuard(context);
    }

    public static boolean isAccessDenied(Context context) {
        return loginGuard(context);
    }

    public static boolean isRoleDenied(Context context) {
        return registrationGuard(context);
    }

    public static boolean isFirstLimit(Context context) {
        return loginGuard(context);
    }

    public static boolean isSecondLimit(Context context) {
        return registrationGuard(context);
    }

    // ---- others ----

    /** Exhibitor-only functions of the mine page (visitors only need the login guard). */
    public static boolean isRestricted(Context context) {
        return loginGuard(context) || exhibitorGuard(context);
    }

    public static boolean interceptNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Toast.makeText(context, R.string.guard_network_unavailable, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    // ---- prompts ----

    private static void showLoginPrompt(Context context) {
        TranslucentActivity.Companion.startWithText(starter(context), STYLE_LOGIN_PROMPT,
                context.getString(R.string.guard_login_required));
    }

    private static void showMessage(Context context, CharSequence message) {
        TranslucentActivity.Companion.startWithText(starter(context), STYLE_MESSAGE, message);
    }

    /** Callers may pass the application context; the prompt activity then needs a new task. */
    private static Context starter(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        return new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }
}
