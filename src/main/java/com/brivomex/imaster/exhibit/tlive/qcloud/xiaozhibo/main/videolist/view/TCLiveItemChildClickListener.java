/*
 * Routes taps on the child views of a live-list row to one of three actions, chosen by view id,
 * for the row at the given position. The row is read from the owning TCLiveListFragment's
 * mDataSource. Tapping the row or its invite view opens live detail; rows whose scope is 3 must
 * first pass the login and real-name checks. The want view stores the position in the fragment's
 * selectPosition and asks the fragment's presenter to register interest, and the answer comes back
 * to the fragment. The share view opens a share popup, and each branch first drops a fast repeated
 * tap.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;

class TCLiveItemChildClickListener implements TCVideoAdapter.OnItemChildClickListener {
    final TCLiveListFragment listFragment;

    TCLiveItemChildClickListener(TCLiveListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @SingleClick
    @Override
    public void onItemChildClick(View view, int position) {
        switch (view.getId()) {
            case R.id.all_item_layout:
            case R.id.tv_live_exhibits_invite:
                // When isFastClick reports a repeated tap, the click ends here before anything
                // opens.
                if (ClickUtils.isFastClick()){
                    return;
                }
                //需要判断当前直播是否需要登录后查看
                if (listFragment.mDataSource.get(position).getScope() == 3) {
                    // If either guard returns true, the click stops, so detail opens only when
                    // both return false.
                    if (ActionGuard.checkLoginRequired(listFragment.mContext)) {
                        return;
                    }
                    if (ActionGuard.checkRealNameRequired(listFragment.mContext)) {
                        return;
                    }
                }
                AppConfigHelper.openLiveDetail(listFragment.mContext, listFragment.mDataSource.get(position).getId(), false);
                break;
            case R.id.ll_live_want:
                if (ClickUtils.isFastClick()){
                    return;
                }
                // Set before the request so that wantLiveSuccess and wantLiveError in the fragment
                // know which row the answer belongs to.
                listFragment.selectPosition = position;
                listFragment.mPresenter.wantLive(String.valueOf(listFragment.mDataSource.get(position).getId()), "");
                break;
            case R.id.tl_live_share_bg:
                if (ClickUtils.isFastClick()){
                    return;
                }
                String url = TCLiveShareUtils.createShareUrl(listFragment.mContext, String.valueOf(listFragment.mDataSource.get(position).getId()));
                SharePopWindow popWindow = new SharePopWindow(listFragment.mContext, 1);
                popWindow.showAtView(listFragment.rl_live_video_layout);
                popWindow.setCallback(new SharePopWindow.Callback() {
                    @Override
                    public void onSelected(View value, int type) {
                        // The row data is read when an option is chosen, not when the popup
                        // opened. Types 0 and 1 go to the share dialog with the type passed
                        // through, type 3 copies the url, and any other type does nothing.
                        switch (type) {
                            case 0:
                            case 1:
                                ShareDialogUtils.showShareDialog(listFragment.mContext,
                                        listFragment.mDataSource.get(position).getShareImgUrl(), type,
                                        listFragment.mDataSource.get(position).getLiveName(),
                                        listFragment.mDataSource.get(position).getLiveDesc(), url, 3,
                                        "" + listFragment.mDataSource.get(position).getId());
                                break;
                            case 3:
                                LinkUtils.copyLink(listFragment.mContext, url);
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

}
