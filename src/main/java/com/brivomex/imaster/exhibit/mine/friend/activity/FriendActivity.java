/*
 * Hosts the friend screen. It binds the title string and shows it as the subtitle, sets a toolbar
 * whose back icon finishes the activity, and places a FriendExhibitorFragment in the
 * fl_friend_change container.
 */
package com.brivomex.imaster.exhibit.mine.friend.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.friend.fragment.FriendExhibitorFragment;

//我的-好友
@SuppressLint("NonConstantResourceId")
public class FriendActivity extends EFBaseActivity {
    @BindString(R.string.mine_item_friend)
    String mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        // Must run before initView, because initSubTitleName reads mTitle, which this binding
        // fills.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        initSubTitleName(mTitle);
        initToolbar(com.hyphenate.easeui.R.drawable.back, null, true, false)
                .setNavigationOnClickListener((v) -> finish());
        FriendExhibitorFragment fragment = new FriendExhibitorFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_friend_change, fragment);
        // The commit goes through even after the state has been saved, but then this fragment
        // change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();

    }
}
