/*
 * Collects cropped pictures in a horizontal strip for a dynamic form and reports them as a
 * comma-joined string. It shares mImageList with an AddPictureAdapter. The adapter's add tile
 * opens the crop picker with requestCode, and its delete icon removes an entry. Callers push
 * picker results back through updateImage or updateImageList, which append and refresh. The header
 * is set either by initModel, which also stores the model used for the keyword and error tip, or
 * by initModelDis, which only sets the required flag and title. isShowTip and setMaxSize adjust
 * the tip line and the image cap.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.f.e_2;

import java.util.ArrayList;
import java.util.List;

public class AddPictureView extends RelativeLayout implements IDynamicEditListener {
    private AddPictureAdapter mAdapter;
    private RecyclerView mRecycler;
    private List<String> mImageList = new ArrayList<>();
    private TextView mTipView;
    private TextView mTitleView;
    private TextView mStarView;
    private View viewAdd;
    private VisitorInfoListData infoModel;
    private boolean isRequired;
    /**
     * Passed to the crop picker when the add tile is tapped. It stays 0 until setRequestCode is
     * called. The value is read at click time, so a later call affects the next tap.
     */
    private int requestCode;

    public AddPictureView(Context context) {
        this(context, null);
    }

    public AddPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.layout_add_picture_view, this);

        mRecycler = mView.findViewById(com.hyphenate.easeui.R.id.recycler);
        mTipView = mView.findViewById(R.id.tv_tip);
        mTitleView = mView.findViewById(R.id.tv_title);
        mStarView = mView.findViewById(R.id.tv_star);
        viewAdd = mView.findViewById(R.id.view_add);

        initRecycler(context);
        initAdapter(context);
    }

    private void initAdapter(Context context) {
        mAdapter = new AddPictureAdapter(context, mImageList);

        mRecycler.setAdapter(mAdapter);
        mAdapter.setAddListener(() -> {
            // Only an Activity context can start the picker; otherwise the tap is ignored.
            if (context instanceof Activity) {
                // crop size is 75% of the screen width
                ImagePickUtils.selectCropImage((Activity) context, false, 1,
                        e_2.a(BaseApp.getApp(), false)[0] * 0.75f,
                        e_2.a(BaseApp.getApp(), false)[0] * 0.75f, requestCode);
            }

        });
        mAdapter.setRemoveListener(position -> {
            // The index comes from the delete icon's bound row. It lines up with the list because
            // images fill the rows before the add tile.
            mImageList.remove(position);
            updateUI();
        });
    }

    private void initRecycler(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);

        mRecycler.setLayoutManager(manager);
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
        return getPictureString();
    }

    /**
     * 获取动态表单项的关键字
     */
    @Override
    public String getkeyWord() {
        return infoModel == null ? "" : infoModel.getKeyWord();
    }

    public String getPictureString() {
        String picture = "";
        String mList = "";
        // For example, ["x", "y", "z"] becomes "x,y,z," and the trailing comma is cut to give
        // "x,y,z". With no images, the empty string is returned.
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
     * 获取动态表单项的错误提示
     */
    @Override
    public String getErrorTips() {
        // The item name is appended to the tip text; without initModel the shown title is used.
        return App.getInstance().getResources().getString(R.string.toast_upload)
                + (infoModel == null ? mTitleView.getText().toString() : infoModel.name);
    }

    /**
     * 初始化model
     *
     * @param infoModel
     */
    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        // infoModel must not be null, since its fields are read directly.
        this.isRequired = infoModel.required;
        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }
        //设置左侧显示的类目名称
        if (EFPublicEditText.isZh(getContext())) {
            // When EFPublicEditText.isZh is true, name is shown if it is non-empty and passes
            // isConrZN. Otherwise enName is shown, even if enName is empty, so an empty name falls
            // back to enName.
            if (!TextUtils.isEmpty(infoModel.name)) {
                if (EFPublicEditText.isConrZN(infoModel.name)) {
                    mTitleView.setText(infoModel.name);
                } else {
                    mTitleView.setText(infoModel.enName);
                }
            } else {
                mTitleView.setText(infoModel.enName);
            }
        } else {
            // Otherwise enName is preferred. If enName is empty or passes isConrZN, name is shown
            // instead.
            if (!TextUtils.isEmpty(infoModel.enName)) {
                if (EFPublicEditText.isConrZN(infoModel.enName)) {
                    mTitleView.setText(infoModel.name);
                } else {
                    mTitleView.setText(infoModel.enName);
                }
            } else {
                mTitleView.setText(infoModel.name);
            }
        }
    }

    /**
     * 动态添加 图片控件显示
     */
    public void initModelDis(boolean must, String mName) {
        // Does not set infoModel, so getkeyWord returns "" and getErrorTips uses the title text.
        this.isRequired = must;
        // A required field shows the star and hides viewAdd; an optional field hides the star and
        // shows viewAdd. Both cases use INVISIBLE, so the hidden view keeps its space.
        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
            viewAdd.setVisibility(INVISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
            viewAdd.setVisibility(VISIBLE);
        }
        // setTextSize(float) takes scaled pixels, so the title becomes 12sp in a fixed grey.
        mTitleView.setTextSize(12);
        mTitleView.setTextColor(Color.parseColor("#6E7580"));
        mTitleView.setText(mName);
    }

    public void isShowTip(boolean isShow) {
        // GONE removes the tip from the layout entirely, unlike the INVISIBLE used for the star.
        if (!isShow) {
            mTipView.setVisibility(GONE);
        } else {
            mTipView.setVisibility(VISIBLE);
        }
    }

    public void setMaxSize(int maxSize) {
        // The adapter is created in the constructor, so the cap is always stored. It only shows
        // after the next refresh, because the adapter's setMaxSize does not notify.
        if (null != this.mAdapter) {
            mAdapter.setMaxSize(maxSize);
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void updateImage(String path) {
        this.mImageList.add(path);
        updateUI();
    }

    public void updateImageList(List<String> pathList) {
        // Null or empty input returns without touching the list or refreshing.
        if (CollectionUtils.isNullOrEmpty(pathList)) {
            return;
        }
        this.mImageList.addAll(pathList);
        updateUI();
    }
}
