/*
 * Screen for composing and publishing a demand message: text content, a message type chosen from a
 * radio group filled from the server, either up to nine images or one video, and the receivers
 * picked on a filter screen. onCreate reads `UserHelper.isAudience()` once, and that flag picks
 * the layout, where receivers come from (the serialized `DemandModel` in audience mode, the two
 * tag lists otherwise) and which presenter call publishes. Picks arrive through onActivityResult,
 * are compressed on a pool thread, and are handed back to the main thread, where `selectedImages`,
 * `imageFiles` and `mediaType` change and the grid adapter is refreshed. `submit` validates, then
 * uploads the video or all images before calling `publish`, or publishes text alone. The presenter
 * then ends the flow through onPublishSuccess or onPublishFailed. Across recreation the picks
 * travel inside `demandModel`.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.listener.OnSelectListener;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FileUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.widget.SelectDialog;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.adapter.DemandImageAdapter;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DemandMessageTypeRequest;
import com.brivomex.imaster.exhibit.model.response.DemandMessageTypeData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.publish.PublishDemandPresenter;
import com.brivomex.imaster.exhibit.publish.PublishDemandView;
import com.brivomex.imaster.exhibit.publish.presenter.PublishDemandPresenterImpl;
import com.brivomex.imaster.exhibit.push.PushTagUtils;
import com.brivomex.imaster.exhibit.utils.GlideImageLoader;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.widget.MultiLineRadioGroup;
import com.brivomex.video.video.VideoPlayerActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.video.kit.compress.CompressCallback;
import media.video.kit.compress.VideoCompressor;
import media.video.kit.picker.VideoPicker;
import media.video.kit.upload.UploadCallback;
import media.video.kit.upload.VideoUploadManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

@SuppressLint("NonConstantResourceId")
public class DemandPublishActivity extends EFBaseActivity implements PublishDemandView, MultiLineRadioGroup.OnCheckedChangedListener {
    /**
     * Request code handed to `PermissionUtils` with the CAMERA permission request.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 200;
    /**
     * Request code for `FilterV2Activity`; its result is read back through readIntentData and then
     * shown by refreshSelectedObjects.
     */
    private static final int REQUEST_CODE_TARGET_CUSTOMER = 1000;
    /**
     * Request code for `ImageGridActivity`; the picked `ImageItem` list comes back under
     * `ImagePicker.EXTRA_RESULT_ITEMS`.
     */
    public static final int SELECT_PHOTO = 100;
    /**
     * Matched in onActivityResult to take the path and size of the picked video from
     * `VideoPicker`.
     */
    public static final int REQUEST_VIDEO_PICKER = 188;

    /**
     * Upper bound on images per message; openImagePicker subtracts what is already chosen, so with
     * 4 images selected the picker allows 5 more.
     */
    public static final int DEFAULT_MAX_QUEST_NUMBER = 9;

    @BindView(R.id.et_selected_object)
    EditText et_selected_object;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    Unbinder unbinder;
    /**
     * Filled by loadMessageTypes in server order; the radio positions follow that order, so
     * onItemChecked can index this list by position.
     */
    List<DemandMessageTypeData> messageTypes;
    private DemandModel demandModel;
    private DemandImageAdapter imageAdapter;
    /**
     * List shown by the grid adapter, which holds this same list object. After an image pick it
     * has one entry per image; after a video pick it holds only the compressed thumbnail.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Files sent by uploadImages. While images are picked it stays index-aligned with
     * `selectedImages`, which is why deletion removes the same position from both.
     */
    private ArrayList<File> imageFiles;
    private int thumbSpacing;
    private PublishDemandPresenter presenter;
    @BindView(R.id.rg_msgtype)
    MultiLineRadioGroup rgMsgtype;
    ArrayList<TagData> tagData;
    ArrayList<FilterExhibitorData> filterExhibitors;
    private String videoPath;
    /**
     * Server address of the uploaded video thumbnail, written by uploadSingleImage and sent as the
     * thumb URL when the video is published; deletion and restore reset it.
     */
    private String uploadedUrl;
    /**
     * -1 when nothing is picked, 0 for images and 1 for video; the adapter is told each time it
     * changes, and the add-button logic branches on it.
     */
    private int mediaType = -1;
    /**
     * Rebuilt empty at the start of each image pick and otherwise taken from `demandModel` by
     * restoreFromModel.
     */
    private StringBuilder pathBuilder;
    private List<FilterExhibitorData> exhibitors;
    private String content;

    @BindView(R.id.ll_root_view)
    AutoLinearLayout mRootView;

    @BindString(R.string.publish_demand_title)
    String mDemandTitle;
    @BindView(R.id.ll_publish_message_type_root)
    AutoLinearLayout mLinearMessageTypeRoot;
    @BindString(R.string.publish_demand_confirm)
    String mConfirm;

    @BindView(R.id.gridview)
    RecyclerView mGridPics;
    @BindView(R.id.et_message_content)
    EditText mEditContent;
    @BindString(R.string.publish_demand_tip_exhibitor_empty)
    String mStrTipChooseTargetReceiver;
    @BindString(R.string.publish_demand_tip_content_include_phone_number)
    String mStrTipContentIncludePhoneNumber;
    @BindString(R.string.publish_demand_success_verify_manual)
    String mPublishSuccessByManual;
    @BindString(R.string.publish_demand_success_verify_auto)
    String mPublishSuccessByAuto;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFail;
    @BindString(com.lzy.imagepicker.R.string.base_dialog_picture)
    String mDialogPicture;
    @BindString(com.lzy.imagepicker.R.string.base_dialog_video)
    String mDialogVideo;
    @BindString(com.lzy.imagepicker.R.string.base_dialog_compressing)
    String mTipCompressing;
    /**
     * Id of the checked message type, set by onItemChecked and cleared to "" on uncheck; it is
     * sent with every publish.
     */
    private String selectedMessageTypeId;
    private String sourceId;

    @BindString(R.string.publish_demand_exhibitor_select_label)
    String mExhibitorSelectLabel;
    @BindString(R.string.publish_demand_visitor_num_label)
    String mStrVisitorLabel;
    @BindString(R.string.toast_upload_fail)
    String mStrTipImgUploadFailed;
    @BindString(R.string.publish_demand_label_receiver_num)
    String mLabelReceiver;

    /**
     * Index-aligned with `actorIds`: publish pairs `actorIds.get(i)` with `attrNames.get(i)`, so
     * this list must be at least as long.
     */
    private List<String> attrNames = new ArrayList<>();
    /**
     * Display names for the audience receiver label, built by restoreFromModel with duplicates
     * skipped.
     */
    private List<String> tagNames = new ArrayList<>();
    private List<String> actorIds = new ArrayList<>();
    /**
     * Set at the start of onCreate before anything reads it; it is unboxed in many `if` tests, so
     * any read before that point would throw.
     */
    private Boolean audience;

    public DemandPublishActivity() {
        new NetworkUtils();
    }

    /**
     * Puts the tag lists under "dataTags" and "dataTagsNew" and the model under "demandModel", the
     * keys readIntentData reads back. It starts the screen for result with code 130, and
     * onPublishSuccess answers with result code 101.
     */
    public static void start(Activity activity, ArrayList<TagData> dataTags, ArrayList<FilterExhibitorData> filterExhibitors, DemandModel model) {
        Intent intent = new Intent(activity, DemandPublishActivity.class);
        intent.putParcelableArrayListExtra("dataTags", dataTags);
        intent.putParcelableArrayListExtra("dataTagsNew", filterExhibitors);
        intent.putExtra("demandModel", model);
        activity.startActivityForResult(intent, 130);
    }

    /**
     * Makes the root layout focusable in touch mode and gives it focus, so that neither edit field
     * holds focus when the screen first shows.
     */
    private void requestRootFocus() {
        // 把焦点给根布局
        mRootView.setClickable(true);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocusFromTouch();
    }

    /**
     * Any message makes the adapter re-read `selectedImages`; senders post it only after they have
     * changed the lists on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (imageAdapter != null) {
                imageAdapter.setImages(selectedImages);
            }
        }
    };

    /**
     * Turns a picked video into its grid thumbnail: Glide decodes a frame of `videoPath` as a
     * bitmap, and a pool thread saves it to a file, compresses it with Luban and uploads the
     * result. The thumbnail then becomes the only grid entry. Nothing happens when `videoPath` is
     * null.
     */
    private void loadVideoThumbnail() {
        if (videoPath != null) {
            LogUtils.d("video path: " + videoPath);
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(videoPath)
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(final Bitmap bitmap,
                                                          Transition<? super Bitmap> transition) {
                                  ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
                                      @Override
                                      public void run() {
                                          // The bitmap is written to a file first because Luban
                                          // and the upload both work on file paths.
                                          String imagePath = Base64ImageUtils.saveBitmap(bitmap);
                                          LogUtils.d("图片缩略图原始：" + imagePath);
                                          // Stays "" when Luban throws or returns no file; the
                                          // grid item then has an empty path and no thumbnail
                                          // upload is started.
                                          String compressPath = "";
                                          try {
                                              Luban.Builder builder = Luban.with(DemandPublishActivity.this);
                                              builder.load(imagePath);
                                              List<File> compressFiles = builder.get();
                                              if (!CollectionUtils.isEmpty(compressFiles)) {
                                                  compressPath = compressFiles.get(0).getAbsolutePath();
                                                  LogUtils.d("图片缩略图压缩：" + compressPath);
                                                  // The upload is only queued here; `uploadedUrl` is
                                                  // filled later by its callback, possibly after the
                                                  // thumbnail already shows.
                                                  uploadSingleImage(compressPath);
                                              }
                                          } catch (IOException e) {
                                              e.printStackTrace();
                                          }

                                          ImageItem item = new ImageItem();
                                          item.path = compressPath;
                                          runOnUiThread(() -> {
                                              // Clearing first keeps a video as the single grid
                                              // entry, since images and video are never mixed.
                                              selectedImages.clear();
                                              selectedImages.add(item);
                                              mediaType = 1;
                                              imageAdapter.setMediaType(mediaType);
                                              // The lists and the adapter are changed on the main
                                              // thread, not on this pool thread.
                                              handler.sendEmptyMessage(1);
                                          });
                                      }
                                  });
                              }
                          }
                    );
        }
    }


    /**
     * Checks connectivity before content, so an offline user sees the network toast even with an
     * empty message. A false result makes submit stop before any dialog is shown.
     */
    private boolean checkInputValid() {
        // 检查网络可用性
        if (!NetworkUtils.isConnected(this)) {
            showToast(getResources().getString(R.string.toast_nouse));
            return false;
        }

        // Kept in the field because publish reads `content`, not the edit box; submit must
        // therefore call this before any publish path.
        content = mEditContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast(getResources().getString(R.string.publish_demand_content_baoli_hint));
            return false;
        }
        return true;
    }

    /**
     * The navigation icon closes the screen, and the one right-hand toolbar item logs an event and
     * runs submit.
     */
    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, mDemandTitle, true).setNavigationOnClickListener(v -> finish());
        this.setSubTitleEnable(true);
        // 提交
        ToolbarMenuItem confirmItem = new ToolbarMenuItem();
        confirmItem.setText(mConfirm);
        confirmItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogHelper.getInstance().onEvent("momentEditPage_send", "", "");
                submit();
            }
        });
        addRightIcon(confirmItem);
    }

    /**
     * Needs readIntentData to have run first, because the label and the adapter read `tagData`,
     * `tagNames` and `selectedImages`. It also creates the presenter that publish uses.
     */
    private void setupImageGrid() {
        thumbSpacing = ClickUtils.dp2px(this, 10.0F);
        presenter = new PublishDemandPresenterImpl(this);

        refreshSelectedObjects();

        // The adapter gets the same list object that the pick and delete code later changes, and
        // `setImages` refreshes it from that list.
        imageAdapter = new DemandImageAdapter(DemandPublishActivity.this, selectedImages);

        // Three columns, with vertical scrolling of the grid switched off.
        mGridPics.setLayoutManager(new GridLayoutManager(DemandPublishActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mGridPics.addItemDecoration(new GridSpacingItemDecoration(3, thumbSpacing, false));
        mGridPics.setAdapter(imageAdapter);
        imageAdapter.setMediaType(mediaType);
        // 初始化获取焦点
        requestRootFocus();
        // Audience mode stops here because refreshSelectedObjects has already put `content` into
        // the edit box for that mode.
        if (audience) {
            return;
        }

        mEditContent.setText(content);
        StringBuilder temp = new StringBuilder();
        int size = tagData.size();
        for (int i = 0; i < size; i++) {
            temp.append(tagData.get(i).getTagId());
            if (i < size - 1) {
                temp.append(",");
            }
        }
    }

    /**
     * Connects the radio group to onItemChecked and handles the grid's two clickable views: the
     * add cell and the delete icon on each thumbnail.
     */
    private void setupListeners() {
        // 消息类型选择改变
        rgMsgtype.setOnCheckChangedListener(this);
        imageAdapter.setOnItemClickListener(new DemandImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, final int pos) {
                // Add tap: when `VideoPicker` is disabled it always goes to the image picker.
                // Otherwise an existing video is played, existing images lead to more images, and
                // an empty grid asks whether to pick a picture or a video.
                if (viewId == R.id.iv_add_image) {
                    AppLogHelper.getInstance().onEvent("momentEditPage_addPhoto", "", "");
                    if (!isMediaPicked()) {
                        requestCameraPermission(pos);
                    } else {
                        // A video is recognised by `mediaType` 1 together with its thumbnail
                        // entry.
                        if (mediaType == 1 && !CollectionUtils.isEmpty(selectedImages)) {
                            VideoPlayerActivity.start(DemandPublishActivity.this, videoPath);
                        } else {
                            if (!CollectionUtils.isEmpty(imageFiles)) {
                                requestCameraPermission(pos);
                            } else {
                                // The choice is matched against the two dialog labels; any other
                                // button value only dismisses the dialog.
                                SelectDialog.show(DemandPublishActivity.this, mDialogPicture, mDialogVideo, new OnSelectListener() {
                                    @Override
                                    public void onSelect(Dialog dialog, String button) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }

                                        if (TextUtils.equals(mDialogPicture, button)) {
                                            mediaType = 0;
                                            requestCameraPermission(pos);
                                        } else if (TextUtils.equals(mDialogVideo, button)) {
                                            mediaType = 1;
                                            // Size limit passed to the video picker: 50 * 1024 *
                                            // 1024 = 52,428,800 bytes.
                                            VideoPicker.pickVideo(DemandPublishActivity.this, 50 * 1024 * 1024L);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else if (viewId == R.id.iv_del_image) {
                    // Delete tap: the position is removed from `selectedImages`, and from
                    // `imageFiles` only for images, because a video has no file entry there.
                    // Removing a video sets `mediaType` back to -1, so the next add tap asks
                    // again. Both branches clear `videoPath` and `uploadedUrl`. Any exception is
                    // printed, and the adapter refresh after it is skipped.
                    try {
                        if (!isMediaPicked()) {
                            selectedImages.remove(pos);
                            imageFiles.remove(pos);
                            videoPath = "";
                            uploadedUrl = "";
                            imageAdapter.setImages(selectedImages);
                        } else {
                            selectedImages.remove(pos);
                            if (mediaType == 0) {
                                imageFiles.remove(pos);
                            } else {
                                mediaType = -1;
                                imageAdapter.setMediaType(mediaType);
                            }
                            videoPath = "";
                            uploadedUrl = "";
                            imageAdapter.setImages(selectedImages);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Opens the picker only when the tapped position is the adapter's last item; taps at other
     * positions, and a denied permission, do nothing.
     */
    private void requestCameraPermission(int pos) {
        if (pos == imageAdapter.getItemCount() - 1) {
            PermissionUtils.requestPermissions(DemandPublishActivity.this,
                    REQUEST_CAMERA_PERMISSION, new String[]{Manifest.permission.CAMERA}, new PermissionUtils.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            openImagePicker();
                        }
                        @Override
                        public void onPermissionDenied() {
                        }
                    });
        }
    }

    /**
     * True when `VideoPicker` reports itself enabled; when false the add cell never offers video.
     */
    private boolean isMediaPicked() {
        return VideoPicker.isEnabled();
    }

    /**
     * The fast-click guard and validation run before the progress dialog opens. Each branch below
     * closes that dialog in its own failure callbacks, or through the presenter's callbacks on
     * publish.
     */
    private void submit() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!checkInputValid()) {
            return;
        }
        startProgressDialog(getResources().getString(R.string.dialog_submit));

        // A video path wins over image files, since only one kind of media can be picked at a
        // time.
        if (!TextUtils.isEmpty(videoPath)) {
            // 图片和视频是互斥的，此处启动上传视频
            publishMedia(videoPath, uploadedUrl);
        } else if (!CollectionUtils.isEmpty(imageFiles)) {
            // 有图片， 先上传图片，获取到地址后再发布
            uploadImages(imageFiles);
        } else {
            // Text-only message: no source id, no media URLs, media type "text".
            publish("", "", "", "text");
        }
    }

    @Override
    public void onPublishFailed(String msg) {
         showToast(msg);
        stopProgressDialog();
    }

    /**
     * Closes the dialog and broadcasts "com.exhibitor.circle.update" before returning result 101
     * to the caller of start and finishing.
     */
    @Override
    public void onPublishSuccess() {
        stopProgressDialog();
         showToast(mPublishSuccessByManual);
        BroadcastHelper.getInstance().send(DemandPublishActivity.this, "com.exhibitor.circle.update");
        setResult(101);
        finish();
    }

    // 恢复
    private void restoreFromModel() {
        if (demandModel == null) {
            return;
        }
        if (audience) {
            attrNames = demandModel.attrNames;
            actorIds = demandModel.actorIds;
            exhibitors = demandModel.exhibitors;
            tagNames.clear();
            for (int i = 0; i < demandModel.exhibitors.size(); i++) {
                // Each exhibitor's `tagNames` list becomes one label entry without its brackets,
                // for example [A, B] becomes "A, B"; an identical string from another exhibitor is
                // not added twice.
                String name = demandModel.exhibitors.get(i).tagNames.toString().trim().replace("[", "").replace("]", "");
                if (!tagNames.contains(name)) {
                    tagNames.add(name);
                }
            }
        }
        content = demandModel.content;
        selectedMessageTypeId = demandModel.messageTypeId;
        String selectedMessageType = demandModel.messageTypeName;
        selectedImages = (ArrayList<ImageItem>) demandModel.images;
        ArrayList<String> selectedNames = (ArrayList<String>) demandModel.selectedNames;
        imageFiles = (ArrayList<File>) demandModel.imageFiles;
        videoPath = demandModel.videoPath;
        uploadedUrl = demandModel.thumbUrl;

        pathBuilder = demandModel.pathBuilder;
        mediaType = demandModel.mediaType;
    }

    /**
     * Redraws the receiver label and, in audience mode, the count line. The count is the number of
     * distinct names; with label "L" and 3 names the text is "L3", and bold plus 1.17x size apply
     * from index 1 to the end, covering only "3".
     */
    private void refreshSelectedObjects() {
        int spanStart;
        int spanEnd;
        int count = 0;
        if (audience) {
            if (tagNames != null && tagNames.size() > 0) {
                showNames(tagNames);
                count = tagNames.size();
            } else {
                et_selected_object.setText(mExhibitorSelectLabel);
            }

            // 观展用户
            String visitorCountMsg = mStrVisitorLabel + count;
            SpannableString sp = new SpannableString(visitorCountMsg);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);

            spanStart = mStrVisitorLabel.length();
            spanEnd = visitorCountMsg.length();
            sp.setSpan(styleSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(sizeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSelectCount.setText(sp);
            // Audience mode fills the edit box here, because setupImageGrid returns before its own
            // setText.
            mEditContent.setText(content);

        } else {
            // 参展商
            if (tagData != null && tagData.size() > 0) {
                showTagNames(tagData);
            } else {
                et_selected_object.setText(mExhibitorSelectLabel);
            }
        }
    }

    /**
     * Joins the tag names with "、" after each one; showSelectedText removes the final separator.
     */
    private void showTagNames(List<TagData> tagNames) {
        if (tagNames == null || tagNames.size() <= 0) {
            return;
        }
        StringBuilder tagNamesBuilder = new StringBuilder();
        for (int j = 0; j < tagNames.size(); j++) {
            tagNamesBuilder.append(tagNames.get(j).getTagName());
            tagNamesBuilder.append("、");
        }
        showSelectedText(tagNamesBuilder);
    }

    private void showNames(List<String> names) {
        if (names != null && names.size() > 0) {
            StringBuilder attrBuilder = new StringBuilder();
            for (int j = 0; j < names.size(); j++) {
                attrBuilder.append(names.get(j));
                attrBuilder.append("、");
            }
            showSelectedText(attrBuilder);
        }
    }

    /**
     * The builder must be non-empty, because `substring(0, length - 1)` on an empty string throws;
     * both callers check for empty lists first. For "A、B、" the text becomes the label plus "A、B",
     * and the theme colour covers only the part after the label.
     */
    private void showSelectedText(StringBuilder tagNamesBuilder) {
        String tagNames = tagNamesBuilder.toString();
        tagNames = mExhibitorSelectLabel + tagNames.substring(0, tagNames.length() - 1);

        SpannableString spTagNames = new SpannableString(tagNames);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeUtils.getThemeColor());
        spTagNames.setSpan(colorSpan, mExhibitorSelectLabel.length(), tagNames.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_selected_object.setText(spTagNames);
    }


    /**
     * `position` indexes `messageTypes`, which loadMessageTypes sets before it adds the radios, so
     * the index exists whenever a radio can be checked.
     */
    @Override
    public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {
        if (isChecked) {
            selectedMessageTypeId = messageTypes.get(position).getId();
            messageTypes.get(position).getName();
        } else {
            selectedMessageTypeId = "";
        }
    }

    @OnClick(R.id.tv_edit_receivers)
    public void onEditReceivers(View v) {
        AppLogHelper.getInstance().onEvent("momentEditPage_filter", "", "");
        // Page id passed to the filter screen: 12 in audience mode, 13 otherwise.
        int page = audience ? 12 : 13;
        startActivityForResult(new Intent(this, FilterV2Activity.class)
                .putExtra("pageId", page), REQUEST_CODE_TARGET_CUSTOMER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image pick: compression runs on a pool thread, and each kept image is added on the main
        // thread. Posts from one thread run in order, so the images keep their picker order.
        if (requestCode == SELECT_PHOTO) {
            if (data != null && data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) != null) {
                final ArrayList<ImageItem> items = (ArrayList<ImageItem>) data
                        .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (items != null && items.size() > 0) {
                    // 用户选择图片后的方法
                    ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            int size = items.size();
                            pathBuilder = new StringBuilder();
                            for (int i = 0; i < size; i++) {
                                ImageItem item = items.get(i);
                                File fileSrc = new File(item.path);
                                try {
                                    // Only images above 100 * 1024 = 102,400 bytes go through
                                    // Luban; smaller files are added unchanged. An IOException
                                    // skips that image and the loop continues.
                                    if (item.size > 100 * 1024) {
                                        Luban.Builder builder = Luban.with(DemandPublishActivity.this);
                                        builder.load(fileSrc);
                                        List<File> result = builder.get(); // 压缩原图
                                        if (result != null) {
                                            runOnUiThread(() -> {
                                                imageFiles.addAll(result);
                                                selectedImages.add(item);
                                                mediaType = 0;
                                                imageAdapter.setMediaType(mediaType);
                                                handler.sendEmptyMessage(1);
                                            });
                                        }
                                    } else {
                                        runOnUiThread(() -> {
                                            imageFiles.add(fileSrc);
                                            selectedImages.add(item);
                                            mediaType = 0;
                                            imageAdapter.setMediaType(mediaType);
                                            handler.sendEmptyMessage(1);
                                        });
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        } else if (requestCode == REQUEST_VIDEO_PICKER) {
            // A null path, for example after the picker is cancelled, leaves the grid unchanged.
            videoPath = VideoPicker.getVideoPath(data);
            if (videoPath != null) {
                long videoSize = VideoPicker.getVideoSize(data);
                LogUtils.d("video size: " + videoSize);
                // 压缩视频回调接口
                if (videoSize > 10 * 1024 * 1024) {
                    VideoCompressor.compress(this, videoPath,
                            LocalHelper.getPostVideoPath(), new CompressCallback() {
                                @Override
                                public void onStart() {
                                    startProgressDialog(mTipCompressing);
                                }

                                @Override
                                public void onComplete(String videoFile) {
                                    stopProgressDialog();
                                    if (!TextUtils.isEmpty(videoFile)) {
                                        videoPath = videoFile;
                                    }
                                    loadVideoThumbnail();
                                }
                            });

                } else {
                    loadVideoThumbnail();
                }
            }
        } else if (requestCode == REQUEST_CODE_TARGET_CUSTOMER) {// 选择指标
            // The returned intent goes through readIntentData. In audience mode a returned
            // `demandModel` also replaces content, picks and video fields through
            // restoreFromModel, and a missing one finishes this screen.
            if (data != null) {
                readIntentData(data);
                refreshSelectedObjects();
            }
        }
    }

    /**
     * Configures the shared `ImagePicker` singleton before every launch, so settings left by other
     * screens do not carry over; multi-select is on and cropping off.
     */
    private void openImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        if (CollectionUtils.isEmpty(selectedImages)) {
            imagePicker.setSelectLimit(DEFAULT_MAX_QUEST_NUMBER);
        } else {
            imagePicker.setSelectLimit(DEFAULT_MAX_QUEST_NUMBER - selectedImages.size());
        }
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setFocusHeight(800);
        imagePicker.setFocusWidth(800);
        imagePicker.setOutPutX(158);
        imagePicker.setOutPutY(158);
        Intent intent = new Intent(DemandPublishActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, SELECT_PHOTO);
    }

    /**
     * Order matters: `audience` must be known before the layout and readIntentData; readIntentData
     * must fill the fields before setupImageGrid; and setupImageGrid must create the adapter that
     * setupListeners attaches to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogHelper.getInstance().onEvent("momentEditPage_view", "", "");
        audience = UserHelper.getInstance().isAudience();

        setContentView(audience ? R.layout.activity_demand_publish : R.layout.activity_demand_exhibiter_publish);
        unbinder = ButterKnife.bind(this);
        readIntentData(getIntent());

        initView();

        setupImageGrid();

        setupListeners();

        loadMessageTypes();
    }

    /** One radio per message type, in the order of messageTypes (onItemChecked indexes it). */
    private void loadMessageTypes() {
        // On failure only a toast is shown, the radio group stays empty, and messages are sent
        // with whatever `selectedMessageTypeId` already holds.
        new BaseNewRequest<>(new DemandMessageTypeRequest()).post(new EFDataCallback<List<DemandMessageTypeData>>(DemandMessageTypeData.class, true) {
            @Override
            public void onDataSuccess(List<DemandMessageTypeData> data) {
                messageTypes = data;
                List<String> names = new ArrayList<>();
                for (DemandMessageTypeData type : data) {
                    names.add(type.getName());
                }
                rgMsgtype.addAll(names);
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The current picks are copied into demandModel, which alone is saved;
        // onRestoreInstanceState rebuilds the fields from it.
        if (demandModel != null) {
            demandModel.videoPath = videoPath;
            demandModel.thumbUrl = uploadedUrl;
            demandModel.mediaType = mediaType;
            demandModel.messageTypeId = selectedMessageTypeId;
        }
        // When `demandModel` is null, null is stored, and onRestoreInstanceState then skips
        // restoring.
        outState.putSerializable("data", demandModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.getSerializable("data") != null) {
            demandModel = (DemandModel) savedInstanceState.getSerializable("data");
            restoreFromModel();
            imageAdapter.setMediaType(mediaType);
            imageAdapter.setImages(selectedImages);
        }
    }

    /**
     * 读取Intent中的数据
     */
    private void readIntentData(Intent data) {
        demandModel = (DemandModel) data.getSerializableExtra("demandModel");
        restoreFromModel();

        // Audience mode cannot work without the model, because receivers and content come from it,
        // so the screen finishes instead.
        if (audience) {
            if (demandModel == null) {
                finish();
                return;
            }
            LogUtils.d("发布: " + demandModel.toString());
        } else {
            // Exhibitor receivers come from the two tag lists put in by start or returned by the
            // filter screen.
            tagData = data.getParcelableArrayListExtra("dataTags");
            filterExhibitors = data.getParcelableArrayListExtra("dataTagsNew");
        }
    }

    /**
     * sourceId is stored on every call, so a later call with "" sends no earlier address.
     * mediaType here is the request's string ("text", "image", "video") and shadows the int
     * field.
     */
    private void publish(String sourceId, String postVediaUrl, String thumbUrl, String mediaType) {
        this.sourceId = sourceId;
        // Builds one actor entry per `actorIds` element, using the name at the same index in
        // `attrNames`.
        if (audience) {
            // 观众模式
            List<PublishDemandV2Actor> attr = new ArrayList<>();
            int size = actorIds.size();
            for (int i = 0; i < size; i++) {
                PublishDemandV2Actor demandV2Actor = new PublishDemandV2Actor();
                demandV2Actor.setId(actorIds.get(i));
                demandV2Actor.setAtrName(attrNames.get(i));
                attr.add(demandV2Actor);
            }
            // Sent with role "VISITOR", the audience receivers and the exhibitor list from the
            // model; the exhibitor branch sends role "ACTOR" and the filtered exhibitor list
            // instead.
            presenter.publishVisitorDemand(UserHelper.getInstance().getExhibitionId(),
                    "", selectedMessageTypeId, content,
                    "VISITOR", this.sourceId, attr, postVediaUrl, thumbUrl, mediaType, exhibitors);
        } else {
            // 参展商模式
            presenter.publishActorDemand(UserHelper.getInstance().getExhibitionId(),
                    "", selectedMessageTypeId, content,
                    "ACTOR", this.sourceId, filterExhibitors, postVediaUrl, thumbUrl, mediaType);
        }
    }

    /**
     * An empty path falls back to a text-only publish; otherwise the video is uploaded, and its
     * success callback publishes.
     */
    private void publishMedia(String videoFilePath, String thumbUrl) {
        if (TextUtils.isEmpty(videoFilePath)) {
            publish("", "", "", "text");
            return;
        }
        uploadVideo(videoFilePath);
    }

    private void showUploadFailed() {
        showToast(mStrTipImgUploadFailed);
    }

    /**
     * The name is the optional prefix, the current time in milliseconds, and the source file's
     * extension: prefix "p", 123 ms and "a.mp4" give "p123.mp4". A null or empty prefix becomes
     * "".
     */
    private String buildUploadFileName(String filePath) {
        String fileName;
        String surfix = PushTagUtils.getPrefix(this);
        if (TextUtils.isEmpty(surfix)) {
            surfix = "";
        }

        fileName = surfix + System.currentTimeMillis() + "." + FileUtils.getExtension(filePath);
        return fileName;
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String videoFilePath) {
        // Results are posted to the main thread. Failure closes the dialog with a toast; success
        // publishes and leaves the dialog open until the presenter answers.
        VideoUploadManager.getInstance().upload(buildUploadFileName(videoFilePath), videoFilePath, new UploadCallback() {
            @Override
            public void onFailure(final String code, String message) {
                LogUtils.e("code: " + code + ",message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showToast(mTipUploadFail);
                    }
                });
            }

            @Override
            public void onProgress(long progress, long total) {
                // Percentage for the log only: 512 of 2048 bytes gives (int)(0.25 * 100) = 25.
                int rate = (int) (progress * 1.0f / total * 100f);
                LogUtils.d("上传百分比: " + rate);
            }

            @Override
            public void onSuccess(final String osssUrl) {
                LogUtils.d("上传成功地址： " + osssUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The uploaded video address goes in as the media URL, and `uploadedUrl`
                        // holds whatever the thumbnail upload has stored by this time.
                        publish("", osssUrl, uploadedUrl, "video");
                    }
                });
            }
        });
    }

    /**
     * Sends one file as a Base64 string in a one-element JSON list. On success it only stores the
     * returned address in `uploadedUrl` and publishes nothing. A missing path or file returns
     * without a request.
     */
    private void uploadSingleImage(final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        File file = new File(imagePath);
        if (!file.exists()) {
            return;
        }

        List<UploadImageByBaseStrRequest> requestData = new ArrayList<>();

        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = Base64ImageUtils.encode(file);
        request.objectName = file.getName();
        requestData.add(request);

        // The list is serialised as the JSON body, with the object name taken from the file name.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(requestData));
        ApiClient.getService().uploadImageByBaseStr(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadFailed();
                stopProgressDialog();
            }

            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity imageUploadEntity = response.body();
                if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                    uploadedUrl = imageUploadEntity.getData();
                } else {
                    stopProgressDialog();
                }
            }
        });
    }

    /**
     * 批量上传图片
     */
    private void uploadImages(List<File> zipFiles) {
        // With no files there is nothing to upload, so the dialog opened by submit is closed here.
        if (CollectionUtils.isEmpty(zipFiles)) {
            stopProgressDialog();
            return;
        }

        List<UploadImageByBaseStrRequest> requestData = new ArrayList<>();
        for (File file : zipFiles) {
            UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
            request.baseStr = Base64ImageUtils.encode(file);
            request.objectName = file.getName();
            requestData.add(request);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(requestData));
        ApiClient.getService().uploadImageByBaseStr(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadFailed();
                stopProgressDialog();
            }

            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity imageUploadEntity = response.body();
                // Only a non-null body that reports success leads to publish; an empty or
                // unsuccessful reply is handled like a network failure.
                if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                    String uploadImgUrl = imageUploadEntity.getData();
                    // 发布消息，图片地址作为 sourceId
                    publish(uploadImgUrl, "", "", "image");
                } else {
                    showUploadFailed();
                    stopProgressDialog();
                }
            }
        });
    }
}
