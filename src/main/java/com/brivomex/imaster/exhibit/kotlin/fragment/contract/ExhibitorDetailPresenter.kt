/*
 * Declares the collection and exhibit-list actions that an exhibitor detail presenter built on
 * BaseListPresenter must provide to an ExhibitorCollectionView.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment.contract

import com.brivomex.imaster.baselib.base.BaseListPresenter
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData

abstract class ExhibitorDetailPresenter(view: ExhibitorCollectionView) : BaseListPresenter(view) {

    /**
     * dbId may be null.
     */
    abstract fun changeCollectionState(isCollectionExhibitor: Boolean, dbId: String?, subjectType: String, subjectId: String)

    /**
     * 加载展商展会列表
     */
    abstract fun loadExhibitorExhibits(exhibitorId: String, type: Int, questionList: List<FilterExhibitorData>, select: Int)
}
