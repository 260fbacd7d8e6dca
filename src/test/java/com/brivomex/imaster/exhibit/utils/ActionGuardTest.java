/*
 * Checks ActionGuard's decisions against users stored through UserOptHelper with the login flag
 * set in SharePreferHelper. logIn builds a user from a subject type, a tourist flag and a
 * registration flag, stores it, sets the login state, and calls UserHelper.release last before any
 * check runs. When a check opens a prompt, Robolectric records the started activity, and
 * promptStarted reads it back.
 */
package com.brivomex.imaster.exhibit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Collect, invite, chat, order and the mine page run only when ActionGuard lets them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ActionGuardTest.TestApp.class)
public class ActionGuardTest {

    /**
     * Runs BaseApp's setup and initApp as the test application, so the user and preference stores
     * can be used in each test.
     */
    public static class TestApp extends BaseApp {
        @Override
        public void onCreate() {
            super.onCreate();
            initApp(this);
        }

        @Override
        public String getBaseUrl() {
            return API.BASE_API;
        }
    }

    /**
     * This is the Robolectric application, whose shadow records activities started from it.
     * ActionGuard is given this context, not an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void logIn(String subjectType, boolean tourist, boolean registered) {
        UserInfoNew user = new UserInfoNew();
        user.setUserAccountId("u1");
        user.setSubjectType(subjectType);
        user.setTouristUser(tourist);
        user.setCompleteExhibitionRegistration(registered);
        // Both registration flags take one argument, so a test user is either registered on both
        // counts or on neither.
        user.setCompleteExhibitorRegister(registered);
        UserOptHelper.getInstance().updateUserInfo(user);
        SharePreferHelper.setLoginState();
        UserHelper.getInstance().release();
    }

    private String promptStarted() {
        // getNextStartedActivity removes what it returns, so each call sees only activities not
        // yet read. null means no prompt was opened.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutUserIsSentToTheLoginPrompt() {
        // With no user stored, intercept returns true and opens TranslucentActivity, which is
        // matched by its class-name string.
        assertTrue(ActionGuard.intercept(app));
        assertEquals("com.brivomex.imaster.exhibit.phone.TranslucentActivity", promptStarted());
        assertTrue(ActionGuard.isLoginRequired(app));
        assertTrue(ActionGuard.isRestricted(app));
    }

    @Test
    public void registeredVisitorPasses() {
        // A registered visitor who is not a tourist gets false from every check here, and no
        // activity is started.
        logIn("VISITOR", false, true);
        assertFalse(ActionGuard.intercept(app));
        assertFalse(ActionGuard.isGuestBlocked(app));
        assertFalse(ActionGuard.checkRealNameRequired(app));
        assertFalse(ActionGuard.isRestricted(app));
        assertNull(promptStarted());
    }

    @Test
    public void touristIsAskedToLogIn() {
        // A tourist needs login even when registered, and one of these checks must have started an
        // activity.
        logIn("VISITOR", true, true);
        assertTrue(ActionGuard.isLoginRequired(app));
        assertTrue(ActionGuard.isGuestBlocked(app));
        assertNotNull(promptStarted());
        assertTrue(ActionGuard.shouldBlock(app));
    }

    @Test
    public void unregisteredVisitorIsStoppedAtTheSecondLiveCheck() {
        logIn("VISITOR", false, false);
        assertFalse(ActionGuard.isFirstLimit(app));
        assertTrue(ActionGuard.isSecondLimit(app));
        // Exhibitors have no registration check there, but their company info gates isRestricted.
        logIn("EXHIBITOR", false, false);
        // The second logIn replaces the visitor in the store, so these two checks see only the
        // exhibitor.
        assertFalse(ActionGuard.isRoleDenied(app));
        assertTrue(ActionGuard.isRestricted(app));
    }
}
