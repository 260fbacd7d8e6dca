package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.TCPlayerBaseActivity;
import com.brivomex.imaster.exhibit.utils.AppConfig;

/**
 * Watching a live that is on air. The pull address comes as "play_url", or else from
 * AppConfig.LiveStreamInfo.pullUrl which the opener also sets.
 */
public class TCAudienceActivity extends TCPlayerBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(getIntent().getStringExtra("play_url"))
                && !TextUtils.isEmpty(AppConfig.LiveStreamInfo.pullUrl)) {
            getIntent().putExtra("play_url", AppConfig.LiveStreamInfo.pullUrl);
        }
        super.onCreate(savedInstanceState);
    }
}
