/*
 * Hosts one notification list fragment chosen from the "type" extra and titles the page from the
 * "title" extra. onCreate binds resources, reads the extras, then builds the toolbar and commits
 * the chosen fragment into the container. The title falls back to a fixed string for SCHEDULE, and
 * to mTitleName when it is still empty.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyInviteFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyScheduleFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifySponsorFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyTodoFragment;

@SuppressLint("NonConstantResourceId")
public class NotifyListActivity extends EFBaseActivity {

    @BindString(R.string.notify_detail_list_title)
    String mTitleName;

    private Unbinder unbinder;
    private String title;
    private String type;

    /**
     * The extras go in a Bundle under "type" and "title", the keys obtainIntent reads.
     */
    public static void start(Context context, String type, String title) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_container);
        unbinder = ButterKnife.bind(this);
        // bind must run first because obtainIntent falls back to mTitleName, which bind fills.
        obtainIntent();
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initPage() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a_2.onClick(v);
                        finish();
                    }
                });
        initSubTitleName(title);
        Fragment fragment = createFragment(type);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace swaps out any fragment already in the container rather than adding a second
            // one.
            transaction.replace(R.id.fl_notify_container_content, fragment);
            transaction.commit();
        }
    }

    private Fragment createFragment(String type) {
        if (TextUtils.isEmpty(type)) {
            return NotifySponsorFragment.newInstance(this.type);
        } else if (TextUtils.equals("INVITE", type)) {
            return NotifyInviteFragment.newInstance(this.type);
        } else if (TextUtils.equals("TODOLIST", type)) {
            return new NotifyTodoFragment();
        } else if (TextUtils.equals("SCHEDULE", type)) {
            return NotifyScheduleFragment.newInstance(this.type);
        } else {
            return NotifySponsorFragment.newInstance(this.type);
        }
    }

    private void obtainIntent() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // SCHEDULE always uses the notification title and ignores any passed title; for example,
        // type "SCHEDULE" with title "Reminders" shows message_title_notification.
        if (TextUtils.equals("SCHEDULE", type)) {
            title = getString(R.string.message_title_notification);
        }
        // Any other type with a null or empty title shows mTitleName.
        if (TextUtils.isEmpty(title)) {
            title = mTitleName;
        }
    }
}
