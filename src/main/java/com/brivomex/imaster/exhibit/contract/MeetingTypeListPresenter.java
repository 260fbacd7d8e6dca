/*
 * Abstract presenter for meeting type lists. Subclasses implement both loads, which take a meeting
 * type, a list of Integer sort keys and a list of String sort types; the filtered variant also
 * takes a search flag.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseMvpPresenter;
import com.brivomex.imaster.baselib.base.BaseMvpView;

import java.util.List;

public abstract class MeetingTypeListPresenter extends BaseMvpPresenter {


    /**
     * Hands the view straight to the BaseMvpPresenter constructor.
     */
    public MeetingTypeListPresenter(BaseMvpView view) {
        super(view);
    }

    /**
     * 加载会议类型列表
     * @param meetingType
     * @param orderBys
     * @param orderTypes
     */
    public abstract void loadMeetingTypes(int meetingType, List<Integer> orderBys, List<String> orderTypes);

    /**
     * 加载会议类型列表
     * @param meetingType
     * @param orderBys
     * @param orderTypes
     */
    public abstract void loadMeetingTypesFiltered(int meetingType, List<Integer> orderBys, List<String> orderTypes, boolean isSearch);
}
