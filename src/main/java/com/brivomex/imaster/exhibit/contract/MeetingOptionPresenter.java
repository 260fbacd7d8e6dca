package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseMvpPresenter;
import com.brivomex.imaster.baselib.base.BaseMvpView;

import java.util.ArrayList;

/**
 * Single and batch option saves share meetingType and optionType.
 */
public abstract class MeetingOptionPresenter extends BaseMvpPresenter {

    /**
     * The view is handed to the base presenter.
     */
    public MeetingOptionPresenter(BaseMvpView view) {
        super(view);
    }

    /**
     * 保存会议类型、地点、举办方和名称
     * @param meetingType
     * @param optionType
     * @param optionName
     */
    public abstract void saveMeetingOption(int meetingType, int optionType, String optionName);

    /**
     * 保存会议类型、地点、举办方和名称列表
     * @param meetingType
     * @param optionType
     * @param names
     */
    public abstract void saveMeetingOptions(int meetingType, int optionType, ArrayList<String> names);
}
