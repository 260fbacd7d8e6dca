/*
 * Extends the shared player screen and prefixes the room title with the replay label. A null
 * roomTitle, a field of the base player activity, leaves only the label and the " · " separator.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.playback;

import android.os.Bundle;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.TCPlayerBaseActivity;

/**
 * Watching the replay of an ended live ("play_url" is the replay address).
 */
public class TCPlaybackActivity extends TCPlayerBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.tv_tc_room_title);
        title.setText(getString(R.string.tc_replay_title) + " · " + (roomTitle == null ? "" : roomTitle));
    }
}
