/*
 * Shows a paged, pull-to-refresh list of employees for the id passed in the "actorData" extra. The
 * list is fetched through ReceptionDetailPresenter and shown by EmployeeListAdapter. onCreate
 * reads the extras before building the views, so isSelect is known when the adapter is set up.
 * loadFirstPage resets pageNum to 1, and each non-empty response moves it on so the next load-more
 * asks for the following page. Results arrive in showReceptionDetail or showError, which stop the
 * refresh spinner and set the adapter's load-more state and the empty or error views. Tapping a
 * row either returns the chosen name and id to the caller when isSelect is "true", or opens a chat
 * with that employee.
 */
package com.brivomex.imaster.exhibit.kotlin.employee.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivomex.fashionshow.publicaudience.kotlin.employee.adapter.EmployeeListAdapter
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.data.EFDBHelper
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import com.brivomex.imaster.exhibit.point.Statistics
import com.brivomex.imaster.exhibit.point.StatisticsAction
import com.brivomex.imaster.exhibit.reception.ReceptionDetailPresenter
import com.brivomex.imaster.exhibit.reception.ReceptionDetailView
import com.brivomex.imaster.exhibit.reception.impl.ReceptionDetailPresenterImpl
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.moblib.ui.ChatActivity
import java.util.ArrayList

class EmployeeListActivity : EFBaseActivity(), ReceptionDetailView {
    private val presenter : ReceptionDetailPresenter by lazy { ReceptionDetailPresenterImpl(this) }
    private val titleName : String by lazy { resources.getString(R.string.exhibitor_employee_list_title) }
    private var actorData: String? = null
    /**
     * Compared only against the string "true"; any other value, including null, means browse mode,
     * where a tap opens a chat.
     */
    private var isSelect: String? = null
    private var adapter: EmployeeListAdapter? = null
    private var pageSize: Int = 10
    /**
     * The next 1-based page to request, sized by pageSize; only a response with rows advances it.
     */
    private var pageNum: Int = 1
    private val recyclerView: RecyclerView by lazy {  findViewById<RecyclerView>(R.id.rv_content)}
    private val refreshView : SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.srl_refresh)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_list)
        // Must run before initViews, because initViews reads isSelect and starts the first load
        // with actorData.
        obtainIntent()
        initViews()
        initListeners()
    }

    private fun initViews() {
        val toolBar : Toolbar = initToolbar(com.hyphenate.easeui.R.drawable.back, "", false)
        initSubTitleName(titleName)
        toolBar.setNavigationOnClickListener { onBackClicked(it) }
        showLoadingView()
        adapter = EmployeeListAdapter(ArrayList())
        // Bound to recyclerView so that scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter!!.setOnLoadMoreListener({ onLoadMoreRequested() }, recyclerView)
        if ("true" == isSelect) {
            adapter?.hideIndicator = true
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        refreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), ContextCompat.getColor(refreshView.context, R.color.colorPrimaryDark))
        // The loading view shown above stays until showReceptionDetail or showError swaps it out.
        loadFirstPage()
    }

    private fun initListeners() {
        refreshView.setOnRefreshListener { onRefresh() }
        adapter?.let {
            it.setOnItemClickListener { adapter, view, position -> onItemClicked(adapter, view, position)  }
        }
    }
    private fun obtainIntent() {
        actorData = intent.getStringExtra("actorData")
        intent.getStringExtra("actorLogo")
        isSelect = intent.getStringExtra("isSelect")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any outstanding employee-list request when the screen is torn down.
        presenter.cancelRequest()
    }

    override fun showError(msg: String?) {
        // Ends the pull-to-refresh spinner in case this failure answered a refresh.
        refreshView.isRefreshing = false
        msg?.let { showToast(it) }
        // The error view replaces the list only when nothing has loaded yet; otherwise rows stay,
        // the toast shows and load-more is marked failed.
        if (adapter?.data?.isEmpty() ?: true) {
            showNetErrorView { onErrorRetryClicked(it) }
        } else {
            adapter?.loadMoreFail()
        }    }

    override fun showReceptionDetail(response: ReceptionDetailData) {
        refreshView.isRefreshing = false
        LogUtils.log("eeee onEmployeeListLoadSuccess  ${response.list.size} hasNext: ${response.isHasNextPage}")
        // For example, page 1 with 10 rows replaces the data and sets pageNum to 2, and page 2
        // with 4 rows is appended and sets it to 3. An empty first page clears stale rows; an
        // empty later page leaves both the rows and pageNum unchanged.
        if (response.list.size > 0) {
            if (pageNum == 1) {
                adapter?.setNewData(response.list)
            } else if (response.getSize() > 0) {
                adapter?.addData(response.list)
            }
            pageNum += 1
        } else if (pageNum == 1) {
            adapter?.setNewData(response.list)
        }
        // The footer follows the adapter's total rows. With none, load-more ends and the empty
        // view shows. With rows but no next page, load-more ends. Otherwise it is marked complete
        // so another load can fire.
        if (adapter?.data?.size!! == 0) {
            adapter!!.loadMoreEnd()
            showNoneDataView()
        } else if (!response.isHasNextPage) {
            adapter!!.loadMoreEnd()
            hiddenEmptyView()
        } else {
            hiddenEmptyView()
            adapter!!.loadMoreComplete()
        }    }

    private fun loadMore() {
        // Uses pageNum as already advanced by the last successful load; a null actorData is sent
        // as an empty string.
        presenter.loadEmployeeList(actorData?:"", pageNum, pageSize)
    }

    private fun loadFirstPage() {
        // Resetting to 1 makes showReceptionDetail replace the rows instead of appending them.
        pageNum = 1
        presenter.loadEmployeeList(actorData?:"", pageNum, pageSize)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRefresh() {
        loadFirstPage()
    }

    private fun onErrorRetryClicked(view: View) {
        loadFirstPage()
    }

    private fun onLoadMoreRequested() {
        LogUtils.log("eeee onLoadMoreRequested  ")
        loadMore()
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores rapid repeat taps so a result or chat is not fired twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        val listBean = this.adapter?.data?.get(position)
        if (listBean != null) {
            // In select mode, the chosen name and id are written onto this activity's own
            // launching intent and sent back as an OK result.
            if ("true" == isSelect) {
                this.intent.putExtra("receptionName", listBean.name)
                this.intent.putExtra("receptionId", listBean.id)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Without an easemobAccount no chat can open, so a toast is shown and the screen
                // stays.
                if (TextUtils.isEmpty(listBean.easemobAccount)) {
                    showToast(resources.getString(R.string.exhibitor_consulting_offline))
                    return
                }
                // Records the conversation locally before the chat screen opens.
                EFDBHelper.updateOrInsertIMConversation(listBean.headImage, listBean.name,
                        listBean.easemobAccount)
                ChatActivity.start(this, listBean.easemobAccount, listBean.name)
            }
        }    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; targetUserId
         * travels under the "actorData" key.
         */
        @Statistics(function = StatisticsAction.STATISTIC_IM)
        fun start(context: Context, targetUserId: String, exhibitorLogo: String?, isSelect: String?) {
            val intent = Intent(context, EmployeeListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("actorData", targetUserId)
            intent.putExtra("actorLogo", exhibitorLogo)
            intent.putExtra("isSelect", isSelect)
            context.startActivity(intent)
        }
    }
}
