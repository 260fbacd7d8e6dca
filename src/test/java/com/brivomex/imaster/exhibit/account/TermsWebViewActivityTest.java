/*
 * Checks that TermsWebViewActivity.pageUrl chooses its page from two inputs, the type string and
 * the language stored through LanguageUtils. Under language 1 the two types map to the plain API
 * constants, and under language 3 they map to the _EN ones.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.liu.languagelib.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms links open the page of their type in the app's language. */
@RunWith(RobolectricTestRunner.class)
public class TermsWebViewActivityTest {

    @Test
    public void typeAndLanguageChooseThePage() {
        Context context = RuntimeEnvironment.getApplication();
        // The language is stored on the same application context that pageUrl is given.
        LanguageUtils.setLanguage(context, 1);
        assertEquals(API.PAGE_VIP_PRIVACY, TermsWebViewActivity.pageUrl(context, "Privacy_Policy"));
        assertEquals(API.PAGE_LOGIN_USER_PRIVACY, TermsWebViewActivity.pageUrl(context, "User_Agreement"));
        // Only the type arguments stay the same; the change of language alone must switch both
        // pages.
        LanguageUtils.setLanguage(context, 3);
        assertEquals(API.PAGE_VIP_PRIVACY_EN, TermsWebViewActivity.pageUrl(context, "Privacy_Policy"));
        assertEquals(API.PAGE_LOGIN_USER_PRIVACY_EN, TermsWebViewActivity.pageUrl(context, "User_Agreement"));
    }
}
