/*
 * Takes the elapsed-time broadcasts and writes their "time" extra into the static tvTime view of
 * MeetingMainActivity.
 */
package com.brivomex.imaster.exhibit.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivomex.imaster.exhibit.online.view.MeetingMainActivity;

public class UITimeReceiver extends BroadcastReceiver {

  private MeetingMainActivity meetingActivity = new MeetingMainActivity();

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Intents with any other action are ignored.
    if (MeetingMainActivity.ACTION_UPDATE_TIME.equals(action)) {
      String timeDisPlay = intent.getStringExtra("time");
      MeetingMainActivity.tvTime.setText(timeDisPlay);
    }
  }

}
