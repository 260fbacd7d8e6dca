package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.liu.languagelib.LanguageUtils;

/**
 * The privacy policy or the user agreement, chosen by the extra "loginPageUrlType"
 * ("Privacy_Policy" | "User_Agreement") and shown in the app's language ("pageId" names the
 * caller). The page is shown by EFWebViewActivity, which reads "url" and "title".
 */
public class TermsWebViewActivity extends EFWebViewActivity {

    public static final String TYPE_PRIVACY_POLICY = "Privacy_Policy";
    public static final String TYPE_USER_AGREEMENT = "User_Agreement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("loginPageUrlType");
        getIntent().putExtra("url", pageUrl(this, type));
        getIntent().putExtra("title", getString(TextUtils.equals(TYPE_USER_AGREEMENT, type)
                ? R.string.terms_title_user_agreement : R.string.text_agreement_back));
        super.onCreate(savedInstanceState);
    }

    /** The page of the given type in the app's language; any type but the agreement is the privacy policy. */
    public static String pageUrl(Context context, String type) {
        boolean chinese = LanguageUtils.isChinese(context);
        if (TextUtils.equals(TYPE_USER_AGREEMENT, type)) {
            return chinese ? API.PAGE_LOGIN_USER_PRIVACY : API.PAGE_LOGIN_USER_PRIVACY_EN;
        }
        return chinese ? API.PAGE_VIP_PRIVACY : API.PAGE_VIP_PRIVACY_EN;
    }
}
