/*
 * Shows one exhibitor's exhibits as a vertical list inside the exhibitor detail screen, loading
 * them page by page through a presenter. onViewCreated creates the presenter and adapter, reads
 * the exhibitor id from the host activity, shows a loading state and requests the current page.
 * The presenter then calls back into the onLoad* methods, which fill the adapter, switch the empty
 * view and advance pageIndex. Collection toggles also go through the presenter, with
 * pendingPosition recording which row awaits its result, while canRefresh keeps refreshIfNeeded
 * from starting a new request until a load callback arrives.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.baselib.utils.FragmentStateUtils
import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.baselib.widget.EFEmptyView
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.BaseFragment2
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.ExhibitorCollectionView
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.ExhibitorDetailPresenter
import com.brivomex.imaster.exhibit.kotlin.fragment.presenter.ExhibitorDetailPresenterImpl
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit
import com.brivomex.imaster.exhibit.utils.ActionGuard
import com.brivomex.imaster.exhibit.utils.CollectionUtils
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper
import com.brivomex.imaster.exhibit.widget.EFFooterLayout
import com.shuyu.gsyvideoplayer.utils.g
import kotlinx.android.synthetic.main.exhibitor_detail_product_fragment.*

class ExhibitorDetailProductFragment : BaseFragment2(), ExhibitorCollectionView {


    // The four dialog strings are read from resources on first use, which happens only when
    // showLimitDialog builds its dialog, so the fragment must be attached at that point.
    private val mExitDialogTitle: String by lazy {
        resources.getString(R.string.dialog_tips_limit)
    }
    private val mExitDialogCancel: String by lazy {
        resources.getString(R.string.dialog_btncancel)
    }
    private val mExitDialogContent: String by lazy {
        resources.getString(R.string.dialog_limit_see_exhibit_content)
    }
    private val mExitDialogConfirm: String by lazy {
        resources.getString(R.string.dialog_limit_see_exhibit_positive)
    }


    private var recyclerView: RecyclerView? = null
    private var adapter: ExhibitLinearV2Adapter? = null
    private var emptyView: EFEmptyView? = null
    private var rootView: View? = null
    private var presenter: ExhibitorDetailPresenter? = null

    /**
     * 某个展商id
     */
    private var exhibitorId: String? = null
    // pendingPosition holds the adapter index of the row whose collection change awaits a
    // presenter callback; noPosition (-1) means nothing is pending, and toggleCollection accepts a
    // new tap only then.
    private val noPosition = -1
    private var exhibits = ArrayList<HomeRecommendExhibit>()
    private var pendingPosition = noPosition
    private val firstPage = 1
    // pageIndex is the page sent to the presenter. It starts at 1 and is advanced after network
    // page loads succeed, so after a first page from the network it becomes 2.
    private var pageIndex = firstPage
    // Set to false by refreshIfNeeded when it starts a request, and set back to true by every load
    // callback.
    private var canRefresh = true

    // 筛选类型，随列表请求一起传给 presenter
    private var filterType = 0

    // If mContext is null this returns before creating the adapter, so every later adapter?. call
    // does nothing. Nested scrolling is turned off on the list.
    private fun setupAdapter(exhibits: List<HomeRecommendExhibit>) {
        mContext ?: return
        adapter = ExhibitLinearV2Adapter(exhibits)
        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.isNestedScrollingEnabled = false
        adapter?.openLoadAnimation()
        adapter?.enableLoadMoreEndClick(true)
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener({ }, recyclerView)
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val exhibit = adapter!!.data[position]
            val exhibitId = exhibit.id
            val exhibitorId = exhibit.exhibitorId
            val exhibitScope = exhibit.scope

            // scope 为 1 且不在池中时弹出限制提示
            val needShowDialog = exhibitScope != null && exhibitScope == 1 && !exhibit.inPool

            // Worked cases: scope 1 with inPool false shows the dialog; scope 1 with inPool true,
            // or a null or other scope, opens the exhibit detail screen.
            if (needShowDialog) {
                // 显示弹窗并阻止跳转
                showLimitDialog(exhibit)
            } else {
                // 跳转到展品详情页
                ExhibitDetailActivity.start(activity!!, exhibitorId, exhibitId)
            }
        }
        // Child clicks are dispatched by view id. Every branch returns early when
        // ActionGuard.shouldBlock says so, and the IM and invite branches also drop rapid repeat
        // taps via ClickUtils.isFastClick.
        adapter?.setOnItemChildClickListener { _, view, position ->
            val list = adapter?.data
            when (view.id) {
                R.id.rl_collection -> {
                    if (ActionGuard.shouldBlock(mContext)) return@setOnItemChildClickListener
                    toggleCollection(position)
                }
                R.id.tv_item_im -> {
                    if (ClickUtils.isFastClick()) return@setOnItemChildClickListener
                    val exhibit = list!!.get(position)
                    if (ActionGuard.shouldBlock(mContext)) return@setOnItemChildClickListener
                    val actorId = (list[position] as HomeRecommendExhibit).exhibitorId
                    // TextUtils.isEmpty is true for both null and "", so the employee list is
                    // opened only for a row that has an exhibitor id.
                    if (TextUtils.isEmpty(actorId)) {
                        return@setOnItemChildClickListener
                    }
                    EmployeeListActivity.start(App.getInstance(), actorId, (list[position] as HomeRecommendExhibit).atrLogo, "")
                }
                R.id.iv_item_invite ->{
                    if (ClickUtils.isFastClick()) return@setOnItemChildClickListener
                    if (ActionGuard.shouldBlock(mContext)) return@setOnItemChildClickListener
                    val s = list?.get(position) as HomeRecommendExhibit?
                    var exhibitorId = s?.exhibitorId
                    // This branch only records the statistic with the row's exhibitor id and
                    // exhibit id; it opens no screen.
                    StatisticsHelper.recordPlanToOrder(this, exhibitorId.toString(), (list?.get(position) as HomeRecommendExhibit?)?.id)
                }
            }
        }
    }

    // If g.b returns false, only the toast_nouse toast is shown. Otherwise, when no request is
    // pending, the presenter is asked to set the opposite of the row's collected flag with type
    // "PRODUCT". A second tap while a request is pending only logs a wait message. The result
    // arrives in onCallbackAddCollection or onCollectionStateChanged, and both clear
    // pendingPosition.
    private fun toggleCollection(position: Int) {
        if (g.b(App.getInstance().applicationContext)) {
            if (pendingPosition == noPosition) {
                val obj = adapter?.data?.get(position)
                if (obj != null) {
                    StatisticsHelper.recordCollect(obj.actorId)
                    presenter?.changeCollectionState(!obj.collected, obj.collectionId, "PRODUCT", obj.id)
                    pendingPosition = position
                }
            } else {
                LogUtils.log(getString(R.string.toast_collect_wait))
            }
        } else {
            showToast(getString(R.string.toast_nouse))
        }
    }

    // exhibitorId is set only when the host is ExhibitorDetailActivity. Otherwise it stays null,
    // and refreshData and applyFilter send no request.
    private fun readExhibitorId() {
        val activity = mContext
        if (activity is ExhibitorDetailActivity) {
            exhibitorId = activity.actorId
        }
    }

    // The dialog cannot be closed by touching outside it. When ActionGuard blocks the confirm
    // button, the handler returns before dismiss, so the dialog stays open.
    private fun showLimitDialog(exhibit: HomeRecommendExhibit) {
        val alertDialog = AlertDialog.Builder(activity!!)
            .setTitle(mExitDialogTitle)
            .setMessage(mExitDialogContent)
            .setNegativeButton(mExitDialogCancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(mExitDialogConfirm) { dialog, _ ->
                if (ActionGuard.shouldBlock(activity!!)) return@setPositiveButton
                // The invitation editor opens only for exhibits not yet invited, with the
                // exhibitor id as text, the exhibitor name and three empty strings.
                if (!exhibit.isInvite) {
                    InvitationEditActivity.start(activity!!, InvitationIntentExtra(exhibit.exhibitorId.toString(), exhibit.exhibitorName, "", "", ""))
                }
                dialog.dismiss()
            }
            .create().apply {
                // Buttons are tinted in the show listener because the AlertDialog creates its
                // buttons only once it is shown.
                setOnShowListener {
                    val alertDialog = it as AlertDialog
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor())
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor())
                }
            }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    override fun initData() {}

    // Must run before refreshData, because the presenter is created here. It also registers this
    // page's root view with the host's view pager at position 0.
    private fun initViews() {

        presenter = ExhibitorDetailPresenterImpl(this)
        setupAdapter(exhibits)
        val activity = mContext
        if (activity is ExhibitorDetailActivity) {
            activity.viewPager.setObjectForPosition(exhibitor_detail_product_root, 0)
        }
    }

    fun refreshIfNeeded() {
        if (canRefresh) {
            canRefresh = false
            refreshData()
        }
    }

    // Requests whatever page pageIndex currently holds with an empty filter list, while keeping
    // the filterType from the last applyFilter.
    private fun refreshData() {
        exhibitorId?.let {
            presenter?.loadExhibitorExhibits(it, pageIndex, emptyList(), filterType)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // On success, the row at pendingPosition is marked collected, stores the returned collectionId
    // and is redrawn. An index error is caught and printed. pendingPosition is cleared whether or
    // not the call succeeded, so the next tap can go through.
    override fun onCallbackAddCollection(success: Boolean, id: String, msg: String) {
        if (success) {
            try {
                val data = adapter?.data!![pendingPosition]
                data?.apply {
                    collected = true
                    collectionId = id
                }
                adapter?.notifyItemChanged(pendingPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showToast(getString(R.string.toast_collection_failed))
        }
        pendingPosition = noPosition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.exhibitor_detail_product_fragment, container, false)
        recyclerView = rootView?.findViewById(R.id.exhibitor_detail_product_recycler)
        emptyView = rootView?.findViewById(R.id.index_exhibitor_empty_view_root)
        return rootView
    }

    // canRefresh is reset before the validity check, so a later refresh is still possible after
    // the view is gone. Failures of cached loads change nothing; a first-page failure shows the
    // error view with retry, and a later page marks load-more as failed.
    override fun onLoadDataFailed(isCache: Boolean, pageIndex: Int, isFirstPage: Boolean, message: String?) {
        canRefresh = true
        if (FragmentStateUtils.isInvalid(this)) {
            return
        }
        if (!isCache) {
            if (isFirstPage) {
                emptyView?.showError { onRetryClick(it) }
            } else {
                adapter?.loadMoreFail()
            }
        }
    }

    override fun onLoadFirstDataEmpty(isCache: Boolean) {
        canRefresh = true
        emptyView?.showEmpty()
    }

    // Replaces the adapter data. Cached data ends load-more and leaves pageIndex unchanged.
    // Network data either completes load-more, or ends it and adds one footer when no pages
    // remain.
    override fun onLoadFirstDataSuccess(isCache: Boolean, hasMorePage: Boolean, datas: Collection<*>?) {
        canRefresh = true
        if (FragmentStateUtils.isInvalid(this)) {
            return
        }
        adapter?.removeAllFooterView()
        adapter?.notifyDataSetChanged()
        if (CollectionUtils.isNullOrEmpty(datas)) {
            emptyView?.showEmpty()
        } else {
            emptyView?.hide()
            adapter?.setNewData(datas as MutableList<HomeRecommendExhibit>)
            if (isCache) {
                adapter?.loadMoreEnd(true)
            } else if (hasMorePage) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd(true)
                adapter?.addFooterView(EFFooterLayout(context))
            }
            if (!isCache) {
                pageIndex++
            }
        }
    }

    // The pageIndex parameter shadows the field, so the counter is advanced through
    // this.pageIndex. The old footer is removed before new items are appended, so at most one
    // footer is shown.
    override fun onLoadMoreDataSuccess(pageIndex: Int, hasMorePage: Boolean, datas: Collection<*>?) {
        canRefresh = true
        if (FragmentStateUtils.isInvalid(this)) {
            return
        }
        adapter?.removeAllFooterView()
        adapter?.addData(datas as MutableList<HomeRecommendExhibit>)
        adapter?.notifyDataSetChanged()
        if (hasMorePage) {
            adapter?.loadMoreComplete()
        } else {
            adapter?.loadMoreEnd(true)
            adapter?.addFooterView(EFFooterLayout(context))
        }
        this.pageIndex++
    }

    // The order matters: initViews creates the presenter and readExhibitorId sets the id before
    // refreshData uses both.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        readExhibitorId()
        emptyView?.showLoading()
        refreshData()
    }

    // On success, only the collected flag is cleared; collectionId keeps its old value. Like the
    // add callback, this always resets pendingPosition.
    override fun onCollectionStateChanged(success: Boolean, id: String, msg: String) {
        if (success) {
            try {
                val data = adapter?.data!![pendingPosition]
                data?.collected = false
                adapter?.notifyItemChanged(pendingPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showToast(getString(R.string.toast_collection_failed))
        }
        pendingPosition = noPosition
    }

    // Restarts from the first page and keeps filterType for later refreshes. questionList is sent
    // only with this request, so later refreshData calls send an empty list instead. canRefresh
    // and the empty view are left untouched.
    fun applyFilter(questionList: ArrayList<FilterExhibitorData>, filterType: Int) {
        pageIndex = firstPage
        this.filterType = filterType
        exhibitorId?.let {
            presenter?.loadExhibitorExhibits(it, pageIndex, questionList, this.filterType)
        }

    }

    // Returns without showing the loading state when ClickUtils.checkNetwork fails, so the error
    // view stays visible.
    private fun onRetryClick(view: View) {
        if (!ClickUtils.checkNetwork(mContext)) {
            return
        }
        emptyView?.showLoading()
        refreshData()
    }

}
