/*
 * Shows the host or participant list passed in by the caller and returns an edited list. onCreate
 * binds views, reads the extras, and picks host or participant presentation by whether mode is
 * empty. It then builds the adapter on the received list. In participant mode the bottom bar opens
 * AddParticipantsActivity with request code 1001; its result replaces the list contents in place
 * and refreshes the adapter. The OK button returns the whole list under extra key "1001", while
 * tapping an item returns that single entry under "1002".
 */
package com.brivomex.imaster.exhibit.online.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.MeetingArrayListEntity;
import com.brivomex.imaster.exhibit.online.adapater.ParticipantsAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ParticipantsActivity extends EFBaseActivity {

    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;

    @BindView(R.id.meeting_people_lv)
    RecyclerView meetingPeopleRecyclerView;
    @BindView(R.id.bottom_rl)
    AutoRelativeLayout bottomRl;
    @BindView(R.id.add_btn_people)
    Button addBtnPeople;
    @BindView(R.id.btn_ok)
    Button okBtn;
    private ParticipantsAdapter adapter;
    /**
     * The list read from the intent; later code mutates this same instance with remove, clear and
     * addAll, and hands it back whole in results.
     */
    private List<MeetingArrayListEntity> participants;

    private String mode;
    /**
     * Defaults to -1 when the extra is absent; it is only forwarded to AddParticipantsActivity.
     */
    int limit;
    private String changeFlag;
    private String hostId;

    private void loadIntentExtras() {
        mode = getIntent().getStringExtra(CreateMeetingActivity.HOST_EXTRA_KEY);
        participants = (List<MeetingArrayListEntity>) getIntent().getSerializableExtra(CreateMeetingActivity.LIST_DATA_KEY);
        limit = getIntent().getIntExtra(CreateMeetingActivity.LIST_SIZE_KEY, -1);
        hostId = getIntent().getStringExtra("hostId");
        changeFlag = getIntent().getStringExtra("change");
    }

    private void initAdapter() {
        // No adapter is built for an empty list; onActivityResult builds it later once entries
        // exist.
        if (participants.size() > 0) {
            // A non-empty mode selects "host" presentation with an empty host id; otherwise
            // "participants" presentation receives hostId.
            if (!TextUtils.isEmpty(mode)) {
                adapter = new ParticipantsAdapter(this, participants, "host", "");
            } else {
                adapter = new ParticipantsAdapter(this, participants, "participants", hostId);
            }
            meetingPeopleRecyclerView.setAdapter(adapter);
            // img_delete asks for confirmation before removing the row, and item_click returns the
            // tapped entry and closes the screen.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                switch (view.getId()){
                    case R.id.img_delete:
                        Dialog dialog = new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.dialog_tips))
                                .setMessage(getString(R.string.meeting_delete_txt))
                                .setNegativeButton(getString(R.string.dialog_btncancel), (dialog1, which) -> dialog1.dismiss())
                                .setPositiveButton(getString(com.hyphenate.easeui.R.string.ok), (dialog12, which) -> {
                                    // Clears the entry's selected flag, removes it at the position
                                    // captured when the click happened, and redraws the whole
                                    // list.
                                    participants.get(position).setSelected(false);
                                    participants.remove(position);
                                    adapter.notifyDataSetChanged();
                                    dialog12.dismiss();
                                })
                                .create();
                            // The buttons are tinted in the show listener, once the dialog's
                            // buttons exist.
                            dialog.setOnShowListener(dialog2 -> {
                                AlertDialog alertDialog = (AlertDialog) dialog2;
                                //定制按钮颜色
                                Button nBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                nBtn.setTextColor(ThemeUtils.getThemeColor());
                                Button pBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                pBtn.setTextColor(ThemeUtils.getThemeColor());
                            });
                            // Touching outside does not dismiss the dialog; only its cancel or OK
                            // button closes it.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        break;
                    case R.id.item_click:
                        Intent intent = new Intent();
                        // setResult runs before finish so the caller receives this single entry
                        // under key "1002".
                        intent.putExtra("1002",participants.get(position));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                        default:
                        break;
                }
            });
        }
    }

    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        meetingPeopleRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds an entry for the logged-in user from the stored login id and UserHelper's profile
     * (name, photo, company) and appends it. It returns the same list it was given.
     */
    private List<MeetingArrayListEntity> addSelfToList(List<MeetingArrayListEntity> arrayList) {
        MeetingArrayListEntity meeting = new MeetingArrayListEntity();
        //当前主办人id
        meeting.setId(SharePreferHelper.getUserLoginID());
        meeting.setPeopleName(UserHelper.getInstance().getUserInfo().getName());
        meeting.setPhotoUrl(UserHelper.getInstance().getUserInfo().getHeadImage());
        meeting.setCompanyName(UserHelper.getInstance().getUserInfo().getCorporateName());
        arrayList.add(meeting);
        return arrayList;
    }

    private void initView() {
        if (!TextUtils.isEmpty(mode)) {
            bottomRl.setVisibility(View.GONE);
            setupToolbar(getString(R.string.meeting_host));
        } else {
            bottomRl.setVisibility(View.VISIBLE);
            setupToolbar(getString(R.string.meeting_participants));
        }
    }

    private void setupToolbar(String title) {
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                .setNavigationOnClickListener(view -> finish());
    }

    //当选择完主办人以后，编辑内容的现实
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK answer to request 1001 is handled; extra "1001" carries the list picked
        // in AddParticipantsActivity.
        if(resultCode == RESULT_OK&&requestCode == 1001){
            List<MeetingArrayListEntity> arrayList  = (List<MeetingArrayListEntity>) intent.getSerializableExtra("1001");
            LogUtils.log("------》人员：" + arrayList.size());
            // Cleared rather than replaced, so the adapter keeps working on the same list
            // instance.
            participants.clear();
            // Both branches append the current user last. A non-empty pick is then reversed, e.g.
            // [A, B] becomes [A, B, self] and then [self, B, A], while an empty pick yields just
            // [self].
            if (arrayList.size()>0){
                addSelfToList(arrayList);
                Collections.reverse(arrayList);
                participants.addAll(arrayList);
            }else {
                addSelfToList(arrayList);
                participants.addAll(arrayList);
            }
            // adapter is null only when the initial list was empty, so initAdapter builds it now.
            if (adapter == null) {
                initAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.add_btn_people, R.id.btn_ok})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.add_btn_people:
                intent = new Intent(this, AddParticipantsActivity.class);
                // The current list and limit go to the picker; the change flag is forwarded only
                // when the caller supplied one.
                intent.putExtra(CreateMeetingActivity.LIST_DATA_KEY,(Serializable) participants);
                intent.putExtra(CreateMeetingActivity.LIST_SIZE_KEY,limit);
                if (changeFlag!=null) intent.putExtra("change", changeFlag);
                startActivityForResult(intent,1001);
                break;
            case R.id.btn_ok:
                Intent result = new Intent();
                // Returns the edited list under "1001", the same key this screen reads from
                // AddParticipantsActivity's result.
                result.putExtra("1001",(Serializable) participants);
                setResult(Activity.RESULT_OK, result);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participants);
        // Binding must run before initView and initAdapter, which use the bound views; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        loadIntentExtras();
        initView();
        initLayoutManager();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and detaches the button listeners; a second unbind would
        // throw.
        unbinder.unbind();
    }
}
