/*
 * Shows a notification page that hosts a MessageNotifyFragment in a frame container below a
 * toolbar whose back button finishes the activity. onCreate inflates the layout, binds the
 * container, shows the toolbar, swaps the fragment in and then sets up the toolbar. onDestroy
 * releases the view bindings.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.MessageNotifyFragment;

@SuppressLint("NonConstantResourceId")
public class NotifyPageActivity extends EFBaseActivity {

    @BindView(R.id.fl_notify_content)
    FrameLayout mFrameLayout;

    private Unbinder unbinder;

    private void setupToolbar(){
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.message_title_notification), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        finish();
                    }
                });
    }

    /**
     * Launches the page with an intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, NotifyPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_page);
        // Binding must follow setContentView so that the container view exists to be looked up.
        unbinder = ButterKnife.bind(this);
        showToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding the new one under
        // the tag "Notify".
        transaction.replace(R.id.fl_notify_content, new MessageNotifyFragment(), "Notify");
        transaction.commit();
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate ended before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
