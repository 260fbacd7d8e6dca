/*
 * Shows an exhibitor's tags and basic detail entries inside the exhibitor detail screen, or an
 * empty view when both are missing. Data reaches the fragment through setData, which is either
 * called from outside or pulled once from the hosting ExhibitorDetailActivity the first time the
 * fragment becomes visible. setData stores the two lists and calls updateViews, which
 * onViewCreated also calls. updateViews builds one tag section through addLabelSection and
 * bindTagLayout, plus one ExhibitorDetailText per info entry.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.BaseFragment2
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo
import com.brivomex.imaster.exhibit.utils.CollectionUtils
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout
import com.brivomex.imaster.moblib.utils.DensityUtils
import com.zhy.autolayout.AutoLinearLayout

/**
 * 参展商详情概要页面
 */
class ExhibitorBasicInfoFragment : BaseFragment2() {

    private var infoRootLayout: AutoLinearLayout? = null
    private var tagRootLayout: AutoLinearLayout? = null
    private var emptyViewRoot: AutoLinearLayout? = null
    private var rootView: View? = null
    private var infoTitleView: TextView? = null
    private var tagTitleView: TextView? = null
    /**
     * Null until setData runs; updateViews treats null the same as an empty list.
     */
    private var information: List<ExhibitorDetailInfo>? = null
    private var labels: List<String>? = null

    /**
     * Set after the first visible hint, so fetchDataFromActivity runs at most once per fragment
     * instance.
     */
    private var dataLoaded = false


    override fun initData() {
    }


    /**
     * 从Activity加载数据
     */
    private fun fetchDataFromActivity() {
        // With any other context nothing is set, and the views keep the empty state rendered by
        // onViewCreated.
        if (mContext is ExhibitorDetailActivity) {
            setData((mContext as ExhibitorDetailActivity).details, (mContext as ExhibitorDetailActivity).labels)
        }
    }

    /**
     * 更新界面
     */
    private fun updateViews() {
        if (mContext is ExhibitorDetailActivity) {
            (mContext as ExhibitorDetailActivity).viewPager.setObjectForPosition(rootView, 1)
        }

        // The empty view shows only when both lists are null or empty; one non-empty list is
        // enough to hide it.
        if (CollectionUtils.isNullOrEmpty(information) && CollectionUtils.isNullOrEmpty(labels)) {
            tagTitleView?.visibility = View.GONE
            infoTitleView?.visibility = View.GONE
            emptyViewRoot?.visibility = View.VISIBLE
        } else {
            emptyViewRoot?.visibility = View.GONE
            // 展商标签
            if (!CollectionUtils.isNullOrEmpty(labels)) {
                tagTitleView?.visibility = View.VISIBLE
                // Example: labels ["A", "B"] with no info entries shows the tag title, adds one
                // header holding both tags, and hides the info title.
                addLabelSection(tagRootLayout, labels)
            } else {
                tagTitleView?.visibility = View.GONE
            }
            // 基础信息
            if (!CollectionUtils.isNullOrEmpty(information)) {
                infoTitleView?.visibility = View.VISIBLE
                // Each entry becomes one ExhibitorDetailText, appended to infoRootLayout in list
                // order.
                for (exhibitorDetailInfo in information!!) {
                    val detailTextView = ExhibitorDetailText(mContext)
                    detailTextView.setExhibitorData(exhibitorDetailInfo, mContext)
                    infoRootLayout?.addView(detailTextView)
                }
            } else {
                infoTitleView?.visibility = View.GONE
            }
        }

    }

    /**
     * 设置数据并显示
     *
     * @param details   展商详细描述信息
     * @param allLabels 标签
     */
    fun setData(details: List<ExhibitorDetailInfo>, allLabels: List<String>) {
        this.information = details
        this.labels = allLabels
        // If this runs before onCreateView, the null-safe view calls do nothing, and onViewCreated
        // renders the stored lists later.
        updateViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the five child views cached below are the ones updateViews
        // and addLabelSection write to.
        rootView = inflater.inflate(R.layout.exhibitor_detail_basic_info_fragment, container, false)
        infoRootLayout = rootView?.findViewById(R.id.info_root_view)
        emptyViewRoot = rootView?.findViewById(R.id.index_exhibitor_empty_view_root)
        infoTitleView = rootView?.findViewById(R.id.tv_title_exhibitor_info)
        tagTitleView = rootView?.findViewById(R.id.tv_title_exhibitor_tag)
        tagRootLayout = rootView?.findViewById(R.id.tag_root_view)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Data is pulled on the first true visibility hint only; later hints do nothing even if
        // the activity's data has changed.
        if (!dataLoaded && isVisibleToUser) {
            fetchDataFromActivity()
            dataLoaded = true
        }
    }


    /**
     * 添加关注标签
     */
    private fun addLabelSection(tagRootLayout: ViewGroup?, labelList: List<String>?) {
        // A null or empty list adds nothing, so tagRootLayout stays unchanged.
        if (!CollectionUtils.isNullOrEmpty(labelList)) {
            val headerGroup: View
            val labelNameView: TextView
            val tagLayout: TagFlowLayout

            headerGroup = LayoutInflater.from(activity).inflate(R.layout.item_exhibitor_detail_label_h, null)
            labelNameView = headerGroup.findViewById(R.id.tv_item_label_name)
            tagLayout = headerGroup.findViewById(R.id.tag_item_label_tag)
            // The header's name text is hidden, leaving only the tag flow visible in this section.
            labelNameView.visibility = View.GONE
            bindTagLayout(labelList!!, tagLayout)
            tagRootLayout?.addView(headerGroup)
        }
    }

    /**
     * 绑定标签布局
     */
    private fun bindTagLayout(labelList: List<String>, tagFlowLayout: TagFlowLayout) {
        // 关注标签
        tagFlowLayout.setAdapter(ExhibitorLabelAdapter(labelList,
                LayoutInflater.from(activity), tagFlowLayout))
        // Turned off after the adapter is set, so the tag area as a container does not handle
        // clicks.
        tagFlowLayout.isClickable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds one tag view per label string; only the label text is used, not the position.
     */
    internal class ExhibitorLabelAdapter(datas: List<String>, private val inflater: LayoutInflater,
                                         private val layout: TagFlowLayout) : TagAdapter<String>(datas) {

        override fun getView(parent: FlowLayout, position: Int, s: String): View {
            val view: View
            val mTagTitleNameTextView: TextView

            view = inflater.inflate(R.layout.item_follow_label_new, layout, false)
            mTagTitleNameTextView = view.findViewById(R.id.tv_gzname)
            // Both dp sizes are converted to pixels against the application instance, and each tag
            // gets its own rounded background.
            mTagTitleNameTextView.background = ThemeUtils.createRoundedBackground(DensityUtils.dp2px(App.getInstance(), 90f), DensityUtils.dp2px(App.getInstance(), .6f))
            mTagTitleNameTextView.text = s
            return view
        }
    }

}
