/*
 * Handles broadcasts from the push SDK, keyed by the cn.jpush action strings. Registration and
 * custom messages are only logged, and a received notification triggers an app broadcast. An
 * opened notification brings up MainActivity or the app's launch intent, then routes its JSON
 * extra through handleNoticeData. That method posts a sticky EventBus MessageEvent for INVITE
 * notices when a user is logged in, and any failure while opening falls back to SplashActivity.
 */
package com.brivomex.imaster.exhibit.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.push.model.NoticeData;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every handled action reads its values from the extras, so an intent without extras is
        // ignored outright.
        Bundle bundle = intent.getExtras();

        if (null == bundle) {
            return;
        }

        LogUtils.log("jpush", "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.log("jpush", "[MyReceiver] 接收 Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.log("jpush", "收到了自定义消息。消息内容是："
                    + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.log("jpush", "收到了通知 "+bundle.getString("cn.jpush.android.EXTRA"));
            // When a notification arrives, hands BroadcastHelper the context and two action
            // strings.
            BroadcastHelper.getInstance().send(context, "com.notify.list.update", "com.invite.status.change");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            LogUtils.log("jpush", "用户点击打开了通知"+bundle.getString("cn.jpush.android.EXTRA"));
            String message = bundle.getString("cn.jpush.android.EXTRA");

            // With no extra payload there is nothing to route, so the app is simply started at the
            // splash screen.
            if (TextUtils.isEmpty(message)) {
                openSplashActivity(context);
            } else {
                try {
                    // getLaunchIntentForPackage returns the intent that starts the app's launcher
                    // activity, or null; the branch below depends on it and on the activity
                    // currently on top.
                    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    LogUtils.log("messageEvent intent1 " + launch + " \n topAct:" + EaseCommonUtils.getTopActivity(App.getInstance()));
                    if (launch == null) {
                        Intent i = new Intent(context, MainActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Every MainActivity start in onReceive carries PUSH = true; the start in
                        // handleNoticeData does not.
                        i.putExtra("PUSH", true);
                        context.startActivity(i);
                    } else {
                        String topAct = EaseCommonUtils.getTopActivity(App.getInstance());
                        // With the splash screen on top, MainActivity is started directly instead
                        // of the launch intent.
                        if (topAct.equals(SplashActivity.class.getName())) {
                            LogUtils.log("messageEvent start to mainact");
                            Intent i = new Intent(context, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("PUSH", true);
                            context.startActivity(i);
                        } else if (topAct.contains("Launcher")) {
                            Intent i = new Intent(context, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("PUSH", true);
                            context.startActivity(i);
                            // 延迟 500 毫秒，等主界面启动后再处理通知
                            Observable.timer(500L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            handleNoticeData(message, context);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                            //启动应用
                                            openSplashActivity(context);
                                        }
                                    });
                            // Returning keeps handleNoticeData from also running immediately
                            // below, so the notice is handled once, by the timer.
                            return;
                        } else {
                            context.startActivity(launch);
                        }
                    }
                    // The notice is handled right after the start call, without waiting for the
                    // activity to appear; that is why handleNoticeData posts sticky events.
                    handleNoticeData(message, context);
                } catch (Exception e) {
                    // An exception from the lookups, the activity starts or handleNoticeData lands
                    // here, and the app is opened at the splash screen.
                    e.printStackTrace();
                    //启动应用
                    openSplashActivity(context);
                }
            }

        } else {
            LogUtils.log("jpush", "Unhandled intent - " + intent.getAction());
        }

    }

    /**
     * Parses the JSON extra into NoticeData. A non-INVITE notice, or any notice when no user is
     * logged in, just opens MainActivity. An INVITE notice posts a sticky MessageEvent, which
     * EventBus keeps for subscribers that register later.
     */
    private void handleNoticeData(String message, Context context) {
        NoticeData noticeData = JsonUtils.fromJson(message, NoticeData.class);
        LogUtils.log("messageEvent "+ noticeData);
        // The user-info null check comes first, so the branches below can read the user's
        // exhibition id and subject type.
        if (UserHelper.getInstance().getUserInfo() == null || TextUtils.isEmpty(noticeData.getNoticeType()) || !noticeData.getNoticeType().equals("INVITE")) {
            LogUtils.log("messageEvent 2222 ");
            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            LogUtils.log("messageEvent 00000000 ");
            // With both fields present, the second argument is 3 when both differ from the user's,
            // 2 when only subject type differs and 1 when only exhibition id differs; a full match
            // posts MessageEvent(6). For example, the same exhibition with another subject type
            // gives (4, 2).
            if (!StringUtils.isEmpty(noticeData.getExhibitionId()) && !StringUtils.isEmpty(noticeData.getSubjectType())) {
                if (!noticeData.getSubjectType().equals(UserHelper.getInstance().getUserInfo().getSubjectType())
                        && !noticeData.getExhibitionId().equals(UserHelper.getInstance().getUserInfo().getExhibitionId())){
                    LogUtils.log("messageEvent  身份和展会都不同");
                    EventBus.getDefault().postSticky(new MessageEvent(4, 3,noticeData));
                }else if (!noticeData.getSubjectType().equals(UserHelper.getInstance().getUserInfo().getSubjectType())){
                    LogUtils.log("messageEvent  身份不同 ");
                    EventBus.getDefault().postSticky(new MessageEvent(4, 2,noticeData));
                }else if (!noticeData.getExhibitionId().equals(UserHelper.getInstance().getUserInfo().getExhibitionId())){
                    LogUtils.log("messageEvent  展会不同 ");
                    EventBus.getDefault().postSticky(new MessageEvent(4, 1,noticeData));
                }else {
                    LogUtils.log("messageEvent 33333 ");
                    EventBus.getDefault().postSticky(new MessageEvent(6));
                }
            }else if (!StringUtils.isEmpty(noticeData.getExhibitionId())){
                // Only the exhibition id is present: a different one posts (4, 1), a matching one
                // MessageEvent(6).
                if (!noticeData.getExhibitionId().equals(UserHelper.getInstance().getUserInfo().getExhibitionId())){
                    EventBus.getDefault().postSticky(new MessageEvent(4, 1,noticeData));
                }else {
                    LogUtils.log("messageEvent 444444 ");
                    EventBus.getDefault().postSticky(new MessageEvent(6));
                }

            }else if (!StringUtils.isEmpty(noticeData.getSubjectType())){
                // Only the subject type is present: a different one posts (4, 2), a matching one
                // MessageEvent(6).
                if (!noticeData.getSubjectType().equals(UserHelper.getInstance().getUserInfo().getSubjectType())){
                    EventBus.getDefault().postSticky(new MessageEvent(4, 2,noticeData));
                }else {
                    LogUtils.log("messageEvent 555555 ");
                    EventBus.getDefault().postSticky(new MessageEvent(6));
                }

            }else {
                // Neither field is present, so there is nothing to compare and MessageEvent(6) is
                // posted.
                LogUtils.log("messageEvent 1111 ");
                EventBus.getDefault().postSticky(new MessageEvent(6));
            }


        }
    }

    /**
     * Starts SplashActivity in a new task; used when there is no payload or when opening the
     * notice fails.
     */
    private void openSplashActivity(Context context) {
        Intent i = new Intent(context, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
