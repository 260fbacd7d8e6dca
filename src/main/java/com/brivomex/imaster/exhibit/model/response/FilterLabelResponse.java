package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.filter.entity.LabelBean;

import java.util.List;

/**
 * The labels a list can be filtered by: list for visitors, questionList for exhibitors and
 * exhibits; multSelector tells whether several answers may be picked.
 */
public class FilterLabelResponse {

    private List<LabelBean> list;
    private List<LabelBean> questionList;
    private boolean multSelector;

    public List<LabelBean> getList() {
        return list;
    }

    public List<LabelBean> getQuestionList() {
        return questionList;
    }

    public boolean isMultSelector() {
        return multSelector;
    }
}
