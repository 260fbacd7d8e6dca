/*
 * Declares the search screen callbacks bound to MeetingSearchPresenter: one shows a search hint
 * string, the other a query error.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseMvpView;

public interface MeetingSearchView extends BaseMvpView<MeetingSearchPresenter> {

    /**
     * 显示会议类型、地点、举办方、名称、日期等搜索提示
     * @param list
     */
    void showSearchHint(String list);

    /**
     * 显示查询错误
     * @param error
     */
    void showSearchError(String error);
}
