/*
 * Callbacks through which the to-do notice screen receives its loaded notice details, or a message
 * for its error state.
 */
package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.List;

public interface TodoNoticeView extends BaseView<TodoPresenter> {

    void onDataLoaded(List<NoticeTodoDetailResponse> details);

    void showEmptyError(String msg);
}
