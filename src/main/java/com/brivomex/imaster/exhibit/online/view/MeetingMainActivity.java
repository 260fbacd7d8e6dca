/*
 * Runs the meeting room screen. onCreate reads the launch extras, decides once whether the user
 * hosts, stores the start time, starts the clock receiver and service, and posts a heartbeat that
 * repeats every ten seconds. Server replies come back through the MeetingPersonnelView callbacks,
 * which refill the people list, redraw the controls or close the page. Microphone, camera, facing
 * and speaker toggles live only in fields, and refreshControls redraws them after each click.
 * leaveRoom uses the closing flag so that the several ways out finish only once, and onDestroy
 * undoes what onCreate started.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.contract.MeetingPersonnelPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingPersonnelView;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.MeetingMainPersonnelResponse;
import com.brivomex.imaster.exhibit.online.adapater.MeetingRoomPersonAdapter;
import com.brivomex.imaster.exhibit.presenter2.MeetingMainPresenter;
import com.brivomex.imaster.exhibit.service.TimeService;
import com.brivomex.imaster.exhibit.service.UITimeReceiver;
import com.brivomex.imaster.exhibit.utils.ImageSaveUtil;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.utils.SharedPreferencesUtil;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.dialog.ExitMeetingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The online meeting room. The audio/video conference itself is a device SDK that cannot run here,
 * so the video area shows the room's state (who is in, own microphone / camera / sound state);
 * everything around it talks to the server: the people in the room (MEETING_ROOM_USER), a
 * heartbeat with the meeting's stage (MEETING_ROOM_INFO) that closes the room once the meeting is
 * over, the host moving someone out (MEETING_ROOM_LEAVE) or ending the meeting (END_MEETING), and
 * the elapsed time fed by TimeService through UITimeReceiver.
 */
@SuppressLint("NonConstantResourceId")
public class MeetingMainActivity extends EFBaseActivity implements MeetingPersonnelView {

    /** Broadcast by TimeService every second with the elapsed time in the extra "time". */
    public static final String ACTION_UPDATE_TIME = "com.brivomex.imaster.exhibit.meeting.UPDATE_TIME";
    /** The room clock UITimeReceiver writes to; set while a room is open, null otherwise. */
    public static TextView tvTime;

    /**
     * Intent keys are written by start and read back by readExtras. callDate, orgName and share
     * are only logged.
     */
    private static final String EXTRA_MEETING_NUMBER = "meetingNumber";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_MEETING_NAME = "meetingName";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_CALL_DATE = "callDate";
    private static final String EXTRA_OPEN_CAMERA = "openCamera";
    private static final String EXTRA_OPEN_MICPHONE = "openMicphone";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_ORG_NAME = "orgName";
    private static final String EXTRA_PART_ID = "partId";
    private static final String EXTRA_SHARE = "share";
    /** Key (in the SharedPreferencesUtil file) of the room's start time, read by TimeService. */
    private static final String KEY_START_TIME = "SharedPreferencesName";
    /**
     * The gap between heartbeats. The runnable reposts itself at the end of each run, so the gap
     * is measured from when the last run ended.
     */
    private static final long HEARTBEAT_MS = 10_000L;

    AutoRelativeLayout autoLinearLayout;
    RecyclerView mListRv;
    TextView tvTitle;
    IconFontTextView iconVoice;
    IconFontTextView topVideo;
    FrameLayout mContainerFl;
    TextView tvExit;
    IconFontTextView bottomVoice;
    IconFontTextView bottomVideo;
    IconFontTextView bottomMember;
    IconFontTextView bottomMore;
    String mTipCreateQRCodeFail;
    String qrCodeSave;

    private Unbinder unbinder;
    private MeetingPersonnelPresenter presenter;
    private MeetingRoomPersonAdapter adapter;
    /**
     * Handed to the adapter at construction and refilled in place by showPersonnel.
     * refreshControls counts and names from it, and the remove click indexes it by adapter
     * position.
     */
    private final List<MeetingMainPersonnelResponse> persons = new ArrayList<>();
    private TextView stateView;

    private String txNumber;
    private String userId;
    private String meetingName;
    private int meetingId;
    private String moderator;
    private String partId;
    /**
     * Set once in readExtras. It decides whether the adapter shows remove buttons and which
     * variant of the exit dialog is built.
     */
    private boolean isHost;

    /**
     * Local state only: clicks flip these fields and refreshControls shows them. The microphone
     * and camera start from the launch extras, and the speaker starts on.
     */
    private boolean micOn;
    private boolean cameraOn;
    /**
     * Front or back facing. It only changes while the camera is on, and it is shown only then.
     */
    private boolean frontCamera = true;
    private boolean speakerOn = true;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run sends both personnel requests, then schedules the next run. The chain stops when
     * leaveRoom removes it or when onDestroy clears the handler.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (presenter != null) {
                presenter.deletePersonnel(meetingId);
                presenter.savePersonnel(txNumber, roomPersonList());
            }
            mainHandler.postDelayed(this, HEARTBEAT_MS);
        }
    };
    private UITimeReceiver timeReceiver;
    private HandlerThread qrThread;
    private Handler qrHandler;
    /**
     * Set by leaveRoom. Once true, late server replies are ignored and further calls to leaveRoom
     * do nothing.
     */
    private boolean closing;

    public static void start(Context context, String meetingNumber, String userId, String meetingName, int id,
                             String callDate, boolean openCamera, boolean openMicphone, String name,
                             String orgName, String partId, String share) {
        Intent intent = new Intent(context, MeetingMainActivity.class);
        intent.putExtra(EXTRA_MEETING_NUMBER, meetingNumber);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_MEETING_NAME, meetingName);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CALL_DATE, callDate);
        intent.putExtra(EXTRA_OPEN_CAMERA, openCamera);
        intent.putExtra(EXTRA_OPEN_MICPHONE, openMicphone);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ORG_NAME, orgName);
        intent.putExtra(EXTRA_PART_ID, partId);
        intent.putExtra(EXTRA_SHARE, share);
        // Starting an activity from a context that is not an activity, such as an application or
        // service context, requires the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_main);
        unbinder = ButterKnife.bind(this);
        readExtras();
        stateView = findViewById(R.id.tv_meeting_room_state);
        // Published for UITimeReceiver to write the elapsed time into; onDestroy clears it again.
        tvTime = findViewById(R.id.tv_meeting_room_time);
        tvTitle.setText(meetingName);

        mListRv.setLayoutManager(new LinearLayoutManager(this));
        // isHost is passed as the remove permission, so only a host sees remove buttons, and never
        // on the host's own row.
        adapter = new MeetingRoomPersonAdapter(this, persons, userId, isHost);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Rejects positions outside the list, such as a stale or no-position index, before
            // reading a row.
            if (view.getId() == R.id.img_delete && position >= 0 && position < persons.size()) {
                confirmRemove(persons.get(position));
            }
        });
        mListRv.setAdapter(adapter);

        qrThread = new HandlerThread("meetingQrThread");
        qrThread.start();
        // Encoding work is posted to this looper, off the UI thread; onDestroy quits the thread.
        qrHandler = new Handler(qrThread.getLooper());

        presenter = new MeetingMainPresenter(this);
        // Written only on first creation, so a page that is recreated keeps the first start time
        // instead of resetting it.
        if (savedInstanceState == null) {
            new SharedPreferencesUtil(this).putString(KEY_START_TIME,
                    new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
        // The clock, audio route and controls are set before the heartbeat. The posted heartbeat
        // first runs after onCreate returns, when the views are ready.
        startClock();
        applyAudioRoute();
        refreshControls();
        mainHandler.post(heartbeat);
    }

    private void readExtras() {
        Intent intent = getIntent();
        txNumber = intent.getStringExtra(EXTRA_MEETING_NUMBER);
        userId = intent.getStringExtra(EXTRA_USER_ID);
        meetingName = intent.getStringExtra(EXTRA_MEETING_NAME);
        // Defaults to 0 when absent, and the heartbeat then sends 0 as the meeting id.
        meetingId = intent.getIntExtra(EXTRA_ID, 0);
        cameraOn = intent.getBooleanExtra(EXTRA_OPEN_CAMERA, false);
        micOn = intent.getBooleanExtra(EXTRA_OPEN_MICPHONE, false);
        moderator = intent.getStringExtra(EXTRA_NAME);
        partId = intent.getStringExtra(EXTRA_PART_ID);
        LogUtils.d("meeting room " + txNumber + " callDate " + intent.getStringExtra(EXTRA_CALL_DATE)
                + " org " + intent.getStringExtra(EXTRA_ORG_NAME) + " share " + intent.getStringExtra(EXTRA_SHARE));
        // The host of the room: its moderator, or the meeting's organising party (as on the
        // details page).
        UserInfoNew user = UserOptHelper.getInstance().getUserInfo();
        String accountId = user == null ? null : user.getUserAccountId();
        // The user hosts if any of three conditions holds: a non-empty userId equals the moderator
        // extra, a non-empty partId equals the logged-in account id, or the admin flag is TRUE. A
        // null admin flag counts as false. Example: userId "u1" with moderator "u1" makes the user
        // host even with no logged-in user; an empty userId never passes the first test.
        isHost = (!TextUtils.isEmpty(userId) && TextUtils.equals(moderator, userId))
                || (!TextUtils.isEmpty(partId) && TextUtils.equals(partId, accountId))
                || Boolean.TRUE.equals(SharePreferHelper.getAdmin());
    }

    /** The people this device has in the conference: the user. */
    private ArrayList<Map<String, Object>> roomPersonList() {
        // Rebuilt on every call: one map holding this user's id under personExhibitionUserId. A
        // null userId goes out as a null value.
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> me = new HashMap<>();
        me.put("personExhibitionUserId", userId);
        list.add(me);
        return list;
    }

    private void startClock() {
        timeReceiver = new UITimeReceiver();
        // The receiver is registered before the service starts, so the first time broadcast
        // already has a listener.
        registerReceiver(timeReceiver, new IntentFilter(ACTION_UPDATE_TIME));
        startService(new Intent(this, TimeService.class));
    }

    private void applyAudioRoute() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Reapplied after each headset click, switching output between the loudspeaker and the
            // earpiece.
            audioManager.setSpeakerphoneOn(speakerOn);
        }
    }

    public void functionOnclick(View view) {
        // Each case only changes a field or a view. Every click, including unknown ids, ends in
        // refreshControls.
        switch (view.getId()) {
            case R.id.img_headset:
                speakerOn = !speakerOn;
                applyAudioRoute();
                break;
            case R.id.img_camera_switch:
                // Switching the camera is ignored while the camera is off, so the facing shown on
                // next turn-on stays what it was.
                if (cameraOn) {
                    frontCamera = !frontCamera;
                }
                break;
            case R.id.bottom_voice:
                micOn = !micOn;
                break;
            case R.id.bottom_video:
                cameraOn = !cameraOn;
                break;
            case R.id.bottom_member:
                // Shows or hides the people list; the member count stays in the button text either
                // way.
                mListRv.setVisibility(mListRv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.bottom_more:
                saveMeetingQrCode();
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            default:
                break;
        }
        refreshControls();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same dialog as the exit button instead of closing the room
        // directly.
        showExitDialog();
    }

    private void showExitDialog() {
        ExitMeetingDialog dialog = new ExitMeetingDialog(this, isHost);
        dialog.setConfirmListener(new ExitMeetingDialog.OnDialogClickListener() {
            @Override
            public void onLeaveClick() {
                dialog.dismiss();
                // Leaving only closes this device's page; nothing is sent for it beyond stopping
                // the heartbeat.
                leaveRoom();
            }

            @Override
            public void onExitClick() {
                dialog.dismiss();
                // The progress dialog stays up until hideProgress (meeting ended) or
                // showPhoneError (failure) stops it.
                startProgressDialog(getString(R.string.dialog_loding));
                presenter.queryPersonnelByPhone(txNumber);
            }
        });
        dialog.show();
    }

    private void confirmRemove(MeetingMainPersonnelResponse person) {
        // The name is shown with null as empty. On OK, the person's personExhibitionUserId is
        // sent; the result comes back in showProgress or showPersonNameError.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.meeting_room_remove_confirm, nameOf(person)))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        presenter.updatePersonnelField(txNumber, person.getPersonExhibitionUserId()))
                .show();
    }

    private static String nameOf(MeetingMainPersonnelResponse person) {
        return person.getUserName() == null ? "" : person.getUserName();
    }

    /** Leaves the room: stops the heartbeat and the clock and closes the page. */
    private void leaveRoom() {
        // Being kicked, the meeting ending and the dialog can all call this; only the first call
        // acts.
        if (closing) {
            return;
        }
        closing = true;
        // Heartbeats stop at once. The receiver, service, thread and presenter are released in
        // onDestroy after finish.
        mainHandler.removeCallbacks(heartbeat);
        finish();
    }

    /** QR code of the meeting (room number and the sharing user), saved to the gallery to share. */
    private void saveMeetingQrCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("meetingCode", txNumber);
        params.put("userId", userId);
        // Built on the main thread from the room number and this user's id; only the encoding runs
        // on qrThread.
        String json = JsonUtils.toJson(params);
        qrHandler.post(() -> {
            // The side is 300 dp converted to pixels, for example 900 px on a screen of density 3.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(json, BGAQRCodeUtil.dp2px(this, 300));
            mainHandler.post(() -> {
                // The page may have closed while encoding; then the result is neither saved nor
                // shown.
                if (isFinishing()) {
                    return;
                }
                // A null bitmap and a failed save both show the same failure text.
                if (bitmap != null && ImageSaveUtil.saveImage(this, bitmap)) {
                    showToast(qrCodeSave);
                } else {
                    showToast(mTipCreateQRCodeFail);
                }
            });
        });
    }

    private void refreshControls() {
        iconVoice.setText(speakerOn ? R.string.meeting_room_speaker : R.string.meeting_room_earpiece);
        topVideo.setEnabled(cameraOn);
        // With the camera off the top camera control is disabled and dimmed to 40 percent opacity.
        topVideo.setAlpha(cameraOn ? 1f : 0.4f);
        bottomVoice.setText(micOn ? R.string.meeting_room_mic_on : R.string.meeting_room_mic_off);
        bottomVideo.setText(cameraOn ? R.string.meeting_room_camera_on : R.string.meeting_room_camera_off);
        bottomMember.setText(getString(R.string.meeting_room_members, persons.size()));
        StringBuilder state = new StringBuilder();
        // The state text has the room number, the people count, then the names joined by ", " with
        // the own name marked as me, a blank line, and mic · camera · speaker route. The camera's
        // facing is added only while the camera is on. Example: two people, own name Bob, gives
        // the line Ann, Bob (me).
        state.append(getString(R.string.meeting_room_number, txNumber == null ? "" : txNumber)).append('\n')
                .append(getString(R.string.meeting_room_people, persons.size()));
        List<String> names = new ArrayList<>();
        for (MeetingMainPersonnelResponse person : persons) {
            String name = nameOf(person);
            if (TextUtils.equals(userId, person.getPersonExhibitionUserId())) {
                name = name + " (" + getString(R.string.meeting_room_me) + ")";
            }
            names.add(name);
        }
        if (!names.isEmpty()) {
            state.append('\n').append(TextUtils.join(", ", names));
        }
        state.append("\n\n")
                .append(getString(micOn ? R.string.meeting_room_mic_on : R.string.meeting_room_mic_off)).append(" · ")
                .append(getString(cameraOn ? R.string.meeting_room_camera_on : R.string.meeting_room_camera_off));
        if (cameraOn) {
            state.append(" (").append(getString(frontCamera ? R.string.meeting_room_camera_front : R.string.meeting_room_camera_back)).append(')');
        }
        state.append(" · ").append(getString(speakerOn ? R.string.meeting_room_speaker : R.string.meeting_room_earpiece));
        stateView.setText(state.toString());
    }

    @Override
    public void showPersonnel(List<MeetingMainPersonnelResponse> list) {
        // A reply that arrives while the page is closing or gone is dropped, so no views are
        // touched after finish.
        if (closing || isFinishing() || isDestroyed()) {
            return;
        }
        // Refilled in place; a null list empties the room.
        persons.clear();
        if (list != null) {
            persons.addAll(list);
        }
        adapter.notifyDataSetChanged();
        refreshControls();
        boolean inRoom = false;
        // The user counts as still in the room only if their id appears in the new list.
        for (MeetingMainPersonnelResponse person : persons) {
            if (TextUtils.equals(userId, person.getPersonExhibitionUserId())) {
                inRoom = true;
                break;
            }
        }
        // Missing from the list means the user was moved out, so the page closes. An empty userId
        // never triggers this, but a null or empty list does for a user with an id.
        if (!inRoom && !TextUtils.isEmpty(userId)) {
            showToast(getString(R.string.meeting_room_kicked));
            leaveRoom();
        }
    }

    /** Reply of the heartbeat: the meeting's stage; "3" (finished) and "4" (cancelled) close the room. */
    @Override
    public void showDeleteResult(String msg) {
        if (closing || isDestroyed()) {
            return;
        }
        // Only the stages "3" and "4" close the room; any other reply is ignored.
        if (TextUtils.equals("3", msg) || TextUtils.equals("4", msg)) {
            showToast(getString(R.string.meeting_room_ended));
            // Posts the same event as hideProgress, so other screens learn the meeting is over
            // whichever path ended it.
            EventBus.getDefault().post(new MessageEvent(16));
            leaveRoom();
        }
    }

    /** Someone was moved out of the room. */
    @Override
    public void showProgress() {
        if (isDestroyed()) {
            return;
        }
        showToast(getString(com.lzy.imagepicker.R.string.base_handle_success));
        // After a removal, this device's own entry is sent again, the same as in the heartbeat.
        presenter.savePersonnel(txNumber, roomPersonList());
    }

    /** The meeting was ended. */
    @Override
    public void hideProgress() {
        stopProgressDialog();
        showToast(getString(R.string.meeting_room_ended));
        EventBus.getDefault().post(new MessageEvent(16));
        leaveRoom();
    }

    /** Moving someone out failed. */
    @Override
    public void showPersonNameError(String msg) {
        showToast(msg);
    }

    /** Ending the meeting failed. */
    @Override
    public void showPhoneError(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    /** Loading the people in the room failed. */
    @Override
    public void showEmailError(String msg) {
        LogUtils.error("meeting room persons: " + msg);
    }

    @Override
    public void showCompanyError(String msg) {
        showToast(msg);
    }

    /** The heartbeat failed; the next one retries. */
    @Override
    public void showPositionError(String msg) {
        LogUtils.error("meeting room heartbeat: " + msg);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending post on the main handler, both the heartbeat and any QR result
        // still queued.
        mainHandler.removeCallbacksAndMessages(null);
        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }
        // The service and the static clock view are released together, so the receiver no longer
        // points at this page's view.
        stopService(new Intent(this, TimeService.class));
        tvTime = null;
        if (qrThread != null) {
            // quitSafely lets work that is already due finish; the result it posts back is dropped
            // by the isFinishing check.
            qrThread.quitSafely();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        // Views are unbound after super.onDestroy, so nothing above that line may rely on the
        // bound views afterwards.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
