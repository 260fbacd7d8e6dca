/*
 * Supplies the received-invitation screen to InviteTabsActivity: two tabs, pending then confirmed,
 * paired by index with UnconfirmedReceiveFragment and ConfirmedReceiveFragment. start passes the
 * opening tab in EXTRA_TAB, and getSessionType exposes the session chosen in the base class.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.ConfirmedReceiveFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedReceiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的邀约: pending invitations to answer and the confirmed ones.
 */
public class ReceiveInviteActivity extends InviteTabsActivity {

    /**
     * Tab 0 opens pending and 1 opens confirmed; any other value leaves the pager on its first
     * page.
     */
    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, ReceiveInviteActivity.class).putExtra(EXTRA_TAB, tab));
    }

    @Override
    protected int titleRes() {
        return R.string.invite_manage_received;
    }

    @Override
    protected int[] tabTitles() {
        return new int[]{R.string.invite_state_pending, R.string.invite_state_confirmed};
    }

    @Override
    protected List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new UnconfirmedReceiveFragment());
        pages.add(new ConfirmedReceiveFragment());
        return pages;
    }

    /** Same value as {@link #getSelectedSession()}, under the name UnconfirmedReceiveFragment reads. */
    public String getSessionType() {
        return getSelectedSession();
    }
}
