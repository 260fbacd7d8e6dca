package com.brivomex.imaster.exhibit.reception

import com.brivomex.imaster.baselib.base.BasePresenter

/**
 * Loads the employee list for one exhibitor, one page at a time.
 */
interface ReceptionDetailPresenter : BasePresenter {
    /**
     * 加载对接人员列表
     * @param exhibitorId 展商ID
     * @param page 页码
     * @param pageSize 每页大小
     */
    fun loadEmployeeList(exhibitorId: String, page: Int, pageSize: Int)

    /** Stops the page request still under way, if any. */
    fun cancelRequest()
}
