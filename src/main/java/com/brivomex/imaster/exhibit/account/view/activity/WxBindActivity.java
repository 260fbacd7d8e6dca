package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.exhibit.account.view.fragment.WxBindEmailFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.WxBindPhoneFragment;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

/**
 * Started by the WeChat login (WXEntryActivity) when the WeChat account is bound to no app
 * account yet: hosts the phone binding page (WxBindPhoneFragment) or, switched to from the
 * toolbar, the e-mail binding page (WxBindEmailFragment); either logs in and routes on.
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
        // The toolbar offers the page not shown: "Use email" on the phone page, "Use mobile" on the e-mail page.
        ToolbarMenuItem switchItem = new ToolbarMenuItem();
        switchItem.setText(getString(getSupportFragmentManager().findFragmentById(R.id.fl_wx_bind_content) instanceof WxBindEmailFragment
                ? R.string.use_phone : R.string.use_email));
        switchItem.setOnClickListener(v -> {
            boolean toEmail = getSupportFragmentManager().findFragmentById(R.id.fl_wx_bind_content) instanceof WxBindPhoneFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_wx_bind_content, toEmail ? new WxBindEmailFragment() : new WxBindPhoneFragment())
                    .commit();
            getToolbarTextView().setText(toEmail ? R.string.use_phone : R.string.use_email);
        });
        addRightIcon(switchItem);
    }
}
