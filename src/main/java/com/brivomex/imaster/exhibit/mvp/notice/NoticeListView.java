/*
 * Callbacks for the notice category list: the loaded notices or a load error, each flagged by
 * whether it answered a load of more items.
 */
package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;

import java.util.List;

public interface NoticeListView extends BaseView<NoticeListPresenter> {

    void showNotices(boolean isMoreLoad, List<NoticeListData> notices);

    void onLoadFailed(boolean isMoreLoad, String errMsg);
}
