/*
 * Callbacks the reception detail screen implements to receive a loaded page of contact staff or an
 * error message.
 */
package com.brivomex.imaster.exhibit.reception

import com.brivomex.imaster.baselib.base.BaseView
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData

interface ReceptionDetailView : BaseView<ReceptionDetailPresenter> {
    /**
     * 显示对接人员列表数据
     */
    fun showReceptionDetail(data: ReceptionDetailData)
    
    /**
     * 显示错误信息
     */
    fun showError(message: String?)
}
