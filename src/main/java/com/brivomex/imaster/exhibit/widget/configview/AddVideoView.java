/*
 * Holds at most one video for a dynamic form, shown as a preview thumbnail with delete and play
 * markers. Tapping the root frame opens the video picker when neither a preview URL nor a selected
 * path is set; otherwise it plays the video. The delete icon restores the empty placeholder and
 * clears the stored paths. Callers fill the slot with setData, which also updates the thumbnail,
 * or with updateData, which only replaces the stored URLs. getContent reports mVideoUrl to the
 * form.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.video.video.VideoPlayerActivity;
import com.zhy.autolayout.AutoFrameLayout;

import media.video.kit.picker.VideoPicker;

public class AddVideoView extends RelativeLayout implements IDynamicEditListener {
    /**
     * Passed to VideoPicker.pickVideo as the size limit for a picked video.
     */
    public static final long MAX_VIDEO_SIZE = 52428800L;
    public static final long VIDEO_COMPRESS_SIZE = 10485760L;

    private ImageView addVideo;
    private ImageView delVideo;
    private ImageView playVideo;
    private String mSelectVideoPath;//准备上传的视频
    private String mVideoUrl;//视频URL
    private String mVideoPreImgUrl;//视频预览图URL
    private AutoFrameLayout mVideoRoot;//视频控件所在的根布局
    private VisitorInfoListData infoModel;
    private boolean isRequired;
    private TextView mTipsView;
    private TextView mTitleView;
    private TextView mStarView;

    public AddVideoView(Context context) {
        this(context, null);
    }

    public AddVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.layout_add_video_view, this);
        addVideo = mView.findViewById(R.id.iv_exhibit_edit_add_video);
        playVideo = mView.findViewById(R.id.iv_exhibit_edit_video_flag);
        delVideo = mView.findViewById(R.id.iv_del_video);
        mVideoRoot = mView.findViewById(R.id.fl_exhibit_edit_video_root);
        mTipsView = mView.findViewById(R.id.tv_tips);
        mTitleView = mView.findViewById(R.id.tv_title);
        mStarView = mView.findViewById(R.id.tv_star);

        mVideoRoot.setOnClickListener(v -> {
            // The slot counts as empty only when both the preview URL and the selected path are
            // empty; through TextUtils.isEmpty, both null and "" count as empty.
            if (TextUtils.isEmpty(mVideoPreImgUrl) && TextUtils.isEmpty(mSelectVideoPath)) {
                if (context instanceof Activity) {
                    VideoPicker.pickVideo((Activity) context, AddVideoView.MAX_VIDEO_SIZE);
                }
            } else {
                if (context instanceof Activity) {
                    // Plays mVideoUrl when it is set, otherwise falls back to mSelectVideoPath.
                    com.brivomex.video.video.VideoPlayerActivity.start((Activity) context, TextUtils.isEmpty(mVideoUrl) ? mSelectVideoPath : mVideoUrl);
                }
            }
        });
        delVideo.setOnClickListener(view -> {
            // The fields are reset to empty strings rather than null, so later TextUtils.isEmpty
            // checks treat the slot as empty and the next tap reopens the picker. getContent then
            // returns an empty string.
            addVideo.setImageResource(R.drawable.tjbjzp_tj_img);
            delVideo.setVisibility(GONE);
            playVideo.setVisibility(GONE);

            mSelectVideoPath = "";
            mVideoPreImgUrl = "";
            mVideoUrl = "";
        });
    }

    public String getmVideoUrl() {
        return mVideoUrl;
    }

    public String getmVideoPreImgUrl() {
        return mVideoPreImgUrl;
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

    @Override
    public String getContent() {
        // Null until setData or updateData supplies a URL, and an empty string after delete.
        return mVideoUrl;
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
        return App.getInstance().getResources().getString(R.string.toast_upload_video);
    }

    /**
     * 初始化model
     *
     * @param infoModel
     */
    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        // infoModel must not be null. Unlike AddPictureView, the title is always name, with no
        // locale-based choice.
        this.isRequired = infoModel.required;
        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }
        mTitleView.setText(infoModel.name);
    }

    public void isShowTip(boolean isShow) {
        if (!isShow) {
            mTipsView.setVisibility(GONE);
        } else {
            mTipsView.setVisibility(VISIBLE);
        }
    }

    public void setData(String mVideoPreImgUrl, String mVideoUrl) {
        // Both values must be non-empty. If either is missing, the call changes nothing, and
        // previously stored URLs are kept.
        if (TextUtils.isEmpty(mVideoPreImgUrl) || TextUtils.isEmpty(mVideoUrl)) {
            return;
        }

        this.mVideoPreImgUrl = mVideoPreImgUrl;
        this.mVideoUrl = mVideoUrl;

        if (!TextUtils.isEmpty(this.mVideoPreImgUrl)) {
            // The thumbnail is loaded with the application context rather than the view's context.
            // The delete and play markers are then revealed over it.
            Glide.with(BaseApp.getApp()).load(this.mVideoPreImgUrl).dontAnimate().into(addVideo);
            delVideo.setVisibility(VISIBLE);
            playVideo.setVisibility(VISIBLE);
        }
    }

    public void updateData(String mVideoPreImgUrl, String mVideoUrl) {
        // Stores the URLs without loading the thumbnail or toggling the markers. The view keeps
        // its current look, while taps and getContent use the new values. Null or empty values are
        // accepted here.
        this.mVideoPreImgUrl = mVideoPreImgUrl;
        this.mVideoUrl = mVideoUrl;
    }
}
