package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseMvpPresenter;
import com.brivomex.imaster.baselib.base.BaseMvpView;

/**
 * searchMeetings also takes an order String besides the documented parameters.
 */
public abstract class MeetingSearchPresenter extends BaseMvpPresenter {


    /**
     * The view is handed to the base presenter.
     */
    public MeetingSearchPresenter(BaseMvpView view) {
        super(view);
    }

    /**
     * 查询指定会议信息
     * @param meetingType 会议类型
     * @param pattern 搜索类型
     * @param keyWords 关键字
     */
    public abstract void searchMeetings(int meetingType, int pattern, String keyWords, String order);
}
