/*
 * Supplies the sent-invitation screen to InviteTabsActivity: three tabs (pending, confirmed,
 * rejected) paired by index with UnconfirmedFragment, ConfirmedFragment and RejectedFragment.
 * start passes the opening tab in EXTRA_TAB, and getSessionTab returns the session chosen in the
 * base class.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.ConfirmedFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.RejectedFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发出的邀约: pending, confirmed and rejected invitations I sent.
 */
public class SendInviteActivity extends InviteTabsActivity {

    /**
     * Tab 0, 1 or 2 picks pending, confirmed or rejected. Values outside 1 to 2 leave the first
     * page showing.
     */
    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, SendInviteActivity.class).putExtra(EXTRA_TAB, tab));
    }

    @Override
    protected int titleRes() {
        return R.string.invite_manage_sent;
    }

    @Override
    protected int[] tabTitles() {
        return new int[]{R.string.invite_state_pending, R.string.invite_state_confirmed, R.string.invite_state_rejected};
    }

    @Override
    protected List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new UnconfirmedFragment());
        pages.add(new ConfirmedFragment());
        pages.add(new RejectedFragment());
        return pages;
    }

    /** Same value as {@link #getSelectedSession()}, under the name ConfirmedFragment reads. */
    public String getSessionTab() {
        return getSelectedSession();
    }
}
