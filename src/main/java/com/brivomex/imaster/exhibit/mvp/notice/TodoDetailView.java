package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

public interface TodoDetailView extends BaseView<TodoDetailPresenter> {

    /** response is null when the server has no such entry. */
    void showDetail(NoticeTodoDetailResponse response);

    void showNetError(String errMsg);
}
