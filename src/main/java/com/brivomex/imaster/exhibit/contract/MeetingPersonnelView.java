package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.MeetingMainPersonnelResponse;

import java.util.List;

/**
 * Personnel view with progress and per-field input error callbacks.
 */
public interface MeetingPersonnelView extends BaseView<MeetingPersonnelPresenter> {

    /**
     * 显示会议人员
     * @param list
     */
    void showPersonnel(List<MeetingMainPersonnelResponse> list);

    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 显示参会人姓名输入错误
     * @param msg
     */
    void showPersonNameError(String msg);

    /**
     * 显示参会人手机号码错误
     * @param msg
     */
    void showPhoneError(String msg);

    /**
     * 显示参会人邮箱错误
     * @param msg
     */
    void showEmailError(String msg);

    /**
     * 显示参会人公司错误
     * @param msg
     */
    void showCompanyError(String msg);

    /**
     * 显示参会人职位错误
     * @param msg
     */
    void showPositionError(String msg);

    /** Reply of a personnel deletion. */
    void showDeleteResult(String msg);
}
