/*
 * Declares the one request a label-filter presenter serves: loading labels for a key, a list type
 * and a string.
 */
package com.brivomex.imaster.exhibit.labelfilter;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * 标签查询
 */
public interface FilterLabelPresenter extends BasePresenter {
    void loadLabels(String key, int listType, String richStr);
}
