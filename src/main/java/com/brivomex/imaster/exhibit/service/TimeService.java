package com.brivomex.imaster.exhibit.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brivomex.imaster.exhibit.online.view.MeetingMainActivity;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.SharedPreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:后台计算时间服务类
 */
public class TimeService extends Service {

  private String TAG = "TimeService";
  /**
   * One Timer thread, created in onCreate; ticks run on it, not on the main thread.
   */
  private Timer timer = null;
  private Intent timeIntent = null;
  private SharedPreferencesUtil preferencesUtil;

  private void initComponents() {
    preferencesUtil = new SharedPreferencesUtil(this);
    timer = new Timer();
    timeIntent = new Intent();
  }

  private void broadcastTime() {
    try {
      String timeDisplay = computeElapsedTime();
      // The same Intent object is reused, and each tick overwrites the "time" extra.
      timeIntent.putExtra("time", timeDisplay);
      timeIntent.setAction(MeetingMainActivity.ACTION_UPDATE_TIME);
      // Restricting the broadcast to this package keeps other apps from receiving the timer ticks.
      timeIntent.setPackage(this.getPackageName());
      this.sendBroadcast(timeIntent);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    Log.i(TAG, "TimeService->onBind");
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i(TAG, "TimeService->onCreate");
    initComponents();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        broadcastTime();
      }
    }, 1000, 1000);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i(TAG, "TimeService->onDestroy");
    timer.cancel();
  }

  @Override
  public ComponentName startService(Intent service) {
    Log.i(TAG, "TimeService->startService");
    return super.startService(service);
  }

  private String computeElapsedTime() throws ParseException {
    // The start time is read from the preference key "SharedPreferencesName" and must use the
    // HH:mm:ss form that is parsed below.
    String SharedPreferencesName = preferencesUtil.getString("SharedPreferencesName");
    return formatTimeDifference(SharedPreferencesName);
  }

  /**
   * Formats the time elapsed from stime to the current time as hh:mm:ss.
   *
   * @param stime start time
   * @return elapsed time; hours are not wrapped
   * @throws ParseException if a time cannot be parsed
   */
  public String formatTimeDifference(String stime) throws ParseException {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    String etime = sdf.format(new Date());
    Date eTime = sdf.parse(etime);
    Date sTime = sdf.parse(stime);
    // Example: a 3725000 ms difference gives 3725 s, 62 min and 1 h. After the remainders this
    // becomes 5 s and 2 min, formatted as "01:02:05".
    long difference = eTime.getTime() - sTime.getTime();
    // Both times carry no date, so a start before midnight reads as a later clock time.
    if (difference < 0) {
      difference += 24L * 60 * 60 * 1000;
    }
    int second = (int) (difference / 1000);
    int minute = second / 60;
    int houre = minute / 60;
    second = second >= 60 ? second % 60 : second;
    minute = minute >= 60 ? minute % 60 : minute;
    String formatHour, formatMinute, formatSecond;
    // Hours are padded to two digits but never wrapped, so 100 hours prints as "100".
    formatHour = houre < 10 ? "0" + String.valueOf(houre) : String.valueOf(houre);
    formatMinute = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
    formatSecond = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);
    return formatHour + ":" + formatMinute + ":" + formatSecond;
  }
}
