package com.brivomex.imaster.exhibit.kotlin.fragment.contract

import com.brivomex.imaster.baselib.base.BaseView

/**
 * 描述：参展商详情收藏MVP View回调
 */
interface ExhibitorCollectionView : BaseView<ExhibitorDetailPresenter> {
    /**
     * 更新收藏状态
     */
    fun onCollectionStateChanged(isAdd: Boolean, exhibitorId: String, errorMessage: String)

    /**
     * 网络请求添加收藏之后的回调
     */
    fun onCallbackAddCollection(isAdd: Boolean, jsonObject: String, errorMessage: String)
}
