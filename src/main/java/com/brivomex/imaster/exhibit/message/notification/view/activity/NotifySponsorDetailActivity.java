/*
 * Shows the time and content of a sponsor notification, passed in the launching intent under the
 * keys "time" and "content", with a back button that finishes the activity. onCreate binds the
 * views, reads the extras and then sets up the toolbar, which also writes both texts, so the
 * intent must be read first.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

@Deprecated
@SuppressLint("NonConstantResourceId")
public class NotifySponsorDetailActivity extends EFBaseActivity {

    /**
     * Both are null when the intent lacks the matching extra.
     */
    private String time;
    private String content;

    @BindView(R.id.message_tv_notify_detail_time)
    TextView mTextTime;
    @BindView(R.id.message_tv_notify_detail_content)
    TextView mTextContent;

    private Unbinder unbinder;

    private void setupToolbar() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                finish();
            }
        });
        // The toolbar is created with an empty title, and the heading is set through
        // initSubTitleName instead.
        initSubTitleName("通知详情");


        // Needs the bound views and the values from obtainIntent, so it works only after both have
        // run in onCreate.
        mTextContent.setText(content);
        mTextTime.setText(time);

    }

    private void obtainIntent() {
        final Intent intent = getIntent();
        time = intent.getStringExtra("time");
        content = intent.getStringExtra("content");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_sponsor_detail);
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
