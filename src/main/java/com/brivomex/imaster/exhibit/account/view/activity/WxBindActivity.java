package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.account.view.fragment.WxBindPhoneFragment;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

/**
 * Started by the WeChat login (WXEntryActivity) when the WeChat account is bound to no app
 * account yet: hosts the phone binding page (WxBindPhoneFragment), which logs in and routes on.
 */
public class WxBindActivity extends EFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bind);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.wx_bind_title), true)
                .setNavigationOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_wx_bind_content, new WxBindPhoneFragment())
                    .commit();
        }
    }
}
