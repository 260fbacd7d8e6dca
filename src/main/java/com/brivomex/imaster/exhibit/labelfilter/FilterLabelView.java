/*
 * View side of the label filter: it gets either a wrapped label response to show or an error
 * message to display.
 */
package com.brivomex.imaster.exhibit.labelfilter;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterLabelResponse;

/**
 * 标签查看
 */
public interface FilterLabelView extends BaseView<FilterLabelPresenter> {
    void showLabels(BaseResponse<FilterLabelResponse> labels);

    void showError(String msg);
}
