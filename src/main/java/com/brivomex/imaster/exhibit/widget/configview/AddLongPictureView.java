/*
 * Collects an ordered list of image paths in a horizontal strip and reports them to a form as one
 * comma-joined string through IDynamicEditListener. The view owns mImageList and hands the same
 * instance to AddPictureAdapter. The adapter's add tile starts the image picker and its delete
 * icon removes an entry here. Picked paths come back through updateLongImage or
 * updateLongImageList, which append and refresh the adapter. initModel supplies the keyword and
 * the required flag, so until it runs isRequire returns false and getkeyWord returns an empty
 * string.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;

import java.util.ArrayList;
import java.util.List;

public class AddLongPictureView extends RelativeLayout implements IDynamicEditListener {
    private AddPictureAdapter mAdapter;
    private RecyclerView mRecycler;
    /**
     * The adapter holds this list by reference, so additions and removals made here are what it
     * renders once updateUI notifies it.
     */
    private List<String> mImageList = new ArrayList<>();

    private TextView mStarView;
    private VisitorInfoListData infoModel;
    private boolean isRequired;

    public AddLongPictureView(Context context) {
        this(context, null);
    }

    public AddLongPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddLongPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.layout_add_long_picture_view, this);

        mRecycler = mView.findViewById(com.hyphenate.easeui.R.id.recycler);

        mStarView = findViewById(R.id.tv_star);

        initRecycler(context);
        initAdapter(context);
    }

    private void initAdapter(Context context) {
        mAdapter = new AddPictureAdapter(context, mImageList);

        mRecycler.setAdapter(mAdapter);
        mAdapter.setAddListener(() -> {
            if (context instanceof Activity) {
                // The picker is only started from an Activity context; from any other context,
                // tapping the add tile does nothing. The result is not received here and must be
                // fed back through updateLongImage or updateLongImageList.
                ImagePickUtils.selectImage((Activity) context, false, false, 1, 130);
            }

        });
        mAdapter.setRemoveListener(position -> {
            // The index is the row position bound to the delete icon. It matches the list index
            // because images fill the first rows and the add tile comes last.
            mImageList.remove(position);
            updateUI();
        });
    }

    private void initRecycler(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);

        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.addItemDecoration(new SpacesItemDecoration());
    }

    private void updateUI() {
        if (null != mAdapter) {
            mAdapter.updateImageList(mImageList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    /**
     * 获取动态表单项的ID
     *
     * @return 表单项ID
     */
    @Override
    public String getContentId() {
        return null;
    }

    /**
     * 获取动态表单项的内容
     */
    @Override
    public String getContent() {
        return getLongPictureString();
    }

    public String getLongPictureString() {
        String picture = "";
        String mList = "";
        // Joins the paths with commas, then cuts the final comma. For example, ["a.jpg", "b.jpg"]
        // builds "a.jpg,b.jpg," and returns "a.jpg,b.jpg". With no images the result stays the
        // empty string.
        if (!CollectionUtils.isNullOrEmpty(mImageList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mImageList.size(); i++) {
                sb.append(mImageList.get(i));
                sb.append(",");
            }
            mList = sb.toString();
            if (!TextUtils.isEmpty(mList)) {
                picture = mList.substring(0, mList.length() - 1);
            }
        }
        return picture;
    }

    /**
     * 获取动态表单项的关键字
     */
    @Override
    public String getkeyWord() {
        return infoModel == null ? "" : infoModel.getKeyWord();
    }

    /**
     * 获取动态表单项的错误提示
     */
    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.toast_upload_long_picture);
    }

    /**
     * 初始化model
     */
    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        // infoModel must not be null because its fields are read directly. An optional field makes
        // the star INVISIBLE rather than GONE, so the star keeps its layout space.
        this.isRequired = infoModel.required;
        if (null != mStarView) {
            if (isRequired) {
                mStarView.setVisibility(VISIBLE);
            } else {
                mStarView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 跟新长图相册
     */
    public void updateLongImage(String path) {
        this.mImageList.add(path);
        updateUI();
    }

    /**
     * 跟新长图相册列表
     */
    public void updateLongImageList(List<String> pathList) {
        // A null or empty list is ignored without a refresh. Otherwise the paths are appended
        // after the existing ones, in order.
        if (CollectionUtils.isNullOrEmpty(pathList)) {
            return;
        }
        this.mImageList.addAll(pathList);
        updateUI();
    }
}
