/*
 * Shows one visitor's profile. It reads an actor id from the launching intent, asks the
 * visitor-detail presenter to load that visitor, and fills the header, VIP and certification
 * badges, label groups and detail rows when the presenter calls back with onVisitorDetailLoaded.
 * The loaded response and the person fields copied from it (actor id, name, company, portrait, IM
 * user name) are shared state for the bottom-bar handlers: invite, business circle, chat, call and
 * collection. A collection toggle goes through the presenter and comes back in
 * onCollectionSuccess, which flips the stored collected flag and announces the change. Views must
 * be bound before initView runs, and they are unbound in onDestroy.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailBaseInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;
import com.brivomex.imaster.exhibit.mvp.VisitorDetailPresenter;
import com.brivomex.imaster.exhibit.mvp.VisitorDetailView;
import com.brivomex.imaster.exhibit.mvp.impl.VisitorDetailPresenterImpl;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * <p>观众详情页
 */
@SuppressLint("NonConstantResourceId")
public class AudienceDetailActivity extends EFBaseActivity implements VisitorDetailView {

    @BindString(R.string.web_visitor_profile_title)
    String mTitleName;

    @BindString(R.string.work_invite_unable)
    String mTipInviteUnable;

    @BindString(R.string.dialog_btnok)
    String mDialogConfirm;

    @BindView(R.id.iv_visitor_logo)
    ImageView ivVisitorLogo;

    @BindView(R.id.tv_visitor_name)
    TextView tvVisitorName;

    @BindView(R.id.tv_visitor_job)
    TextView tvVisitorJob;

    @BindView(R.id.tv_visitor_company)
    TextView tvVisitorCompany;

    @BindView(R.id.tv_icon_circle)
    TextView tvIconCircle;

    @BindView(R.id.tv_circle)
    TextView tvCircle;

    @BindView(R.id.tv_icon_im)
    TextView tvIconIm;

    @BindView(R.id.tv_im)
    TextView tvIm;

    @BindView(R.id.tv_icon_invite)
    TextView tvIconInvite;

    @BindView(R.id.tv_invite)
    TextView tvInvite;

    @BindView(R.id.tv_bottom_call_phone)
    TextView tvCall;

    @BindView(R.id.certificate)
    TextView mCertificateView;

    @BindView(R.id.vip_avatar_bg)
    TextView mVipAvatarBg;

    @BindView(R.id.vip_avatar_label)
    ImageView mVipAvatarLabel;

    /**
     * Receives this activity as its view and answers through the VisitorDetailView callbacks
     * below.
     */
    private VisitorDetailPresenter presenter;
    /**
     * Stays null until a non-null response arrives; onViewClicked checks for that before reading
     * it.
     */
    private VisitorDetailResponse visitorResponse;
    /**
     * Starts as the "actor_id" intent extra and is replaced by the person id from the response
     * once the response is bound.
     */
    private String actorId;
    private String psjName;
    /**
     * Holds the localized company name chosen in bindData; it is used for the invite bean and the
     * chat title.
     */
    private String companyName;
    private String headPortrait;
    /**
     * When empty, onIM returns without opening a chat.
     */
    private String imUserName;
    private Unbinder unbinder;

    @BindView(R.id.tv_bottom_invite)
    AutoLinearLayout bottomInvite;

    @BindView(R.id.exhibitor_detail_root)
    AutoLinearLayout exhibitorDetailRoot;

    @BindView(R.id.tv_bottom_collection)
    IconFontTextView mIvCollection;

    @BindView(R.id.tag_root_view)
    AutoLinearLayout tagRootView;

    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;

    @BindView(R.id.info_root_view)
    AutoLinearLayout infoRootView;

    @BindString(R.string.title_im)
    String spliceImTitle;

    /**
     * Copied from the response on each bind. All three default to false, so before data arrives
     * the handlers treat these actions as enabled.
     */
    private boolean circleDisabled;
    private boolean inviteDisabled;
    private boolean imDisabled;

    /**
     * Binding must happen before initView touches the views, and both the presenter and actorId
     * must exist before loadData sends the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audience_detail);
        unbinder = ButterKnife.bind(this);
        initPresenter();
        obtainIntent();
        setupToolbar();
        initView();
        loadData();
    }

    /**
     * Also serves as the retry action of the network error view in onLoadFailed.
     */
    private void loadData() {
        showLoadingView();
        presenter.loadVisitorDetail(actorId);
    }

    private void obtainIntent() {
        actorId = getIntent().getStringExtra("actor_id");
    }

    private void initPresenter() {
        presenter = new VisitorDetailPresenterImpl(this);
    }

    /**
     * INVISIBLE keeps the call button's space in the bottom bar, while GONE removes the invite bar
     * from layout entirely; the certificate badge gets a themed background with a 4dp corner
     * radius, converted to pixels.
     */
    private void initView() {
        tvCall.setVisibility(View.INVISIBLE);
        bottomInvite.setVisibility(View.GONE);
        tvCall.setBackground(ThemeUtils.getThemeBackground(App.getInstance()));
        mCertificateView.setBackground(ThemeUtils.getRoundThemeBackground(App.getInstance(), ClickUtils.dp2px(this, 4.0F)));
    }

    /**
     * Records the visitor-detail statistic and sets the back arrow to finish the activity.
     */
    private void setupToolbar() {
        AppConfigHelper.isImEnabled();
        StatisticsHelper.recordVisitorDetail(this);
        presenter = new VisitorDetailPresenterImpl(this);
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        finish();
                    }
                });
        initSubTitleName(mTitleName);
    }


    /**
     * After unbind, the bound view fields are null (see the binding's unbind); cancelRequests asks
     * the presenter to drop any work still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.cancelRequests();
    }

    /**
     * The root is shown in both branches; a null response shows the empty view and leaves any
     * earlier visitorResponse in place.
     */
    @Override
    public void onVisitorDetailLoaded(VisitorDetailResponse response) {
        exhibitorDetailRoot.setVisibility(View.VISIBLE);
        if (response != null) {
            hiddenEmptyView();
            visitorResponse = response;
            bindData(response);
        } else {
            showNoneDataView();
        }
    }

    /**
     * Applies the collection icon, the greyed-out state of circle, invite and chat, the person
     * header with labels, and the detail rows.
     */
    private void bindData(VisitorDetailResponse response) {

        //是否收藏
        if (response.isCollected()) {
            mIvCollection.setText(R.string.icon_mine_collection);

            mIvCollection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            mIvCollection.setText(R.string.icon_mine_collection_normal);
            mIvCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        // These flags drive both the colors set below and the early returns in the matching click
        // handlers.
        circleDisabled = response.isDisableCircle();
        inviteDisabled = response.isInvite();
        imDisabled = response.isDisableIm();

        if (circleDisabled) {
            tvIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            tvCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            tvIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            tvCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color6E7580));
        }

        if (inviteDisabled) {
            tvIconInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            tvInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            tvIconInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            tvInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color6E7580));

        }

        if (imDisabled) {
            tvIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            tvIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            tvIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            tvIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color6E7580));
        }

        // A missing personRes skips the header and labels, but the detail rows below are still
        // added.
        VisitorDetailBaseInfo personRes = response.getPersonRes();
        if (null != personRes) {

            imUserName = personRes.getImUserName();
            psjName = personRes.getPsjName();
            // Outside a Chinese locale the English company name is used, falling back to the
            // Chinese one when it is empty; for example, an empty psjComEName with psjComName "X"
            // gives "X".
            if (LanguageUtils.isChinese(this)) {
                companyName = personRes.getPsjComName();
            } else {
                companyName = personRes.getPsjComEName();
                if (TextUtils.isEmpty(companyName)) {
                    companyName = personRes.getPsjComName();
                }
            }

            headPortrait = personRes.getHeadPortrait();
            // Replaces the intent's id, so the invite, circle and collection actions use the id
            // returned by the server.
            actorId = personRes.getId();

            tvVisitorName.setText(psjName);
            tvVisitorCompany.setText(companyName);
            tvVisitorJob.setText(personRes.getPsjRank());
            com.bumptech.glide.Glide.with(this).load(personRes.getHeadPortrait()).placeholder(R.drawable.icon_user_circle_placeholder).
                    error(R.drawable.icon_user_circle_placeholder).dontAnimate().transform(new GlideCircleTransform(App.getInstance().getApplicationContext())).into(ivVisitorLogo);

            if (personRes.isVip()) {
                mVipAvatarBg.setVisibility(View.VISIBLE);
                mVipAvatarLabel.setVisibility(View.VISIBLE);
            } else {
                mVipAvatarBg.setVisibility(View.GONE);
                mVipAvatarLabel.setVisibility(View.GONE);
            }
            if (personRes.isCertificationVisitor()) {
                mCertificateView.setVisibility(View.VISIBLE);
            } else {
                mCertificateView.setVisibility(View.GONE);
            }

            // Each pair is a group title and that group's tag texts, rendered by addLabelGroups.
            List<Pair<String, List<String>>> allLabels = personRes.getAllLabels();

            addLabelGroups(tagRootView, allLabels);
        }

        // Rows are appended without clearing infoRootView, so each bind adds one
        // ExhibitorDetailText per entry.
        List<VisitorDetailInfo> details = response.getDetails();
        if (details != null && details.size() > 0) {
            for (VisitorDetailInfo detailsBean : details) {
                ExhibitorDetailText detailText = new ExhibitorDetailText(this);
                detailText.setVisitorData(detailsBean);
                infoRootView.addView(detailText);
            }
        }
    }


    /**
     * The statistic is recorded before the checks, so taps that are later blocked are still
     * counted. An empty actorId shows a toast; a disabled invite returns silently.
     */
    @OnClick(R.id.tv_bottom_invite)
    public void onInvite(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        StatisticsHelper.recordInvite(actorId);

        if (TextUtils.isEmpty(actorId)) {
            showToast(mTipInviteUnable);
            return;
        } else {
            if (inviteDisabled) {
                return;
            }
            IntentUtils.showInviteTip(this, visitorResponse.getPersonRes().getUserAccountId(), new InviteBean(actorId, companyName, psjName, imUserName, headPortrait));
        }
    }

    /**
     * Unlike onInvite, the statistic here is recorded only after all guards pass. The target
     * screen receives the actor id and the page tag "detail".
     */
    @OnClick(R.id.tv_bottom_visitor_circle)
    public void onBusinessCircle(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(actorId)) {
            return;
        }

        if (circleDisabled) {
            return;
        }

        StatisticsHelper.recordBusinessCircle(this);

        Intent intent = new Intent(this, BusinessCircleActivity.class);
        intent.putExtra("actorId", actorId);
        intent.putExtra("page_tag", "detail");
        startActivity(intent);
    }


    /**
     * The statistic is recorded before the disabled and IM-name checks, so blocked taps are
     * counted too.
     */
    @OnClick(R.id.tv_bottom_im)
    public void onIM(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        StatisticsHelper.recordIM(actorId);

        if (imDisabled) {
            return;
        }

        if (TextUtils.isEmpty(imUserName)) {
            return;
        }

        // The title format receives the visitor name and then the company name, in that order.
        String title = String.format(spliceImTitle, psjName, companyName);

        // The conversation is stored locally with the portrait and title before the chat screen
        // opens.
        EFDBHelper.updateOrInsertIMConversation(headPortrait, title, imUserName);

        if (UserHelper.getInstance().isAudience()) {
            ChatActivity.start(this, imUserName, title);
        } else {
            ChatActivity.start(this, imUserName, title);
        }
    }

    /**
     * Opens a tip for the visitor's user account id, read from the loaded response.
     */
    @OnClick(R.id.tv_bottom_call_phone)
    public void onCallPhoen(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        IntentUtils.showTranslucentTip(this, visitorResponse.getPersonRes().getUserAccountId());
    }


    /**
     * The current collected flag is passed so the presenter can tell whether to add or remove; the
     * local flag is only flipped later in onCollectionSuccess.
     */
    @OnClick(R.id.layout_bottom_collection)
    public void onViewClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (visitorResponse == null) {
            return;
        }

        String collectionId = visitorResponse.getCollectionId();

        StatisticsHelper.recordCollect(actorId);
        presenter.updateCollection(collectionId, actorId, visitorResponse.isCollected());
    }

    /**
     * Clears the empty view and shows a network error view whose click reruns loadData.
     */
    @Override
    public void onLoadFailed(String msg) {
        hiddenEmptyView();
        showNetErrorView(v -> {
            loadData();
        });
    }

    /**
     * Sends the "com.collection.success" broadcast, then inverts the stored collected flag,
     * updates the icon to match, and posts a CollectEvent carrying the new state: false after a
     * removal, true after an add.
     */
    @Override
    public void onCollectionSuccess() {
        BroadcastHelper.getInstance().send(this, "com.collection.success");
        if (visitorResponse.isCollected()) {
            visitorResponse.setCollected(false);
            mIvCollection.setText(R.string.icon_mine_collection_normal);
            mIvCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            EventBus.getDefault().post(new CollectEvent("TYPE_VISTOR", false, ""));
        } else {
            visitorResponse.setCollected(true);
            mIvCollection.setText(R.string.icon_mine_collection);
            mIvCollection.setTextColor(ThemeUtils.getThemeColor());
            EventBus.getDefault().post(new CollectEvent("TYPE_VISTOR", true, ""));
        }
    }

    /**
     * Null or empty groups add nothing. Otherwise one item_visitor_labels view is inflated per
     * group and gets the group title plus a tag flow.
     */
    private void addLabelGroups(ViewGroup root, List<Pair<String, List<String>>> groups) {
        if (CollectionUtils.isEmpty(groups)) {
            return;
        }
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            Pair<String, List<String>> labelPair = groups.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_visitor_labels, null);
            TextView tvName = view.findViewById(R.id.tv_item_label_name);
            TagFlowLayout tagFlowLayout = view.findViewById(R.id.tag_item_label_tag);

            tvName.setText(labelPair.first);
            setupLabelTags(labelPair.second, tagFlowLayout);
            root.addView(view);
        }
    }

    /**
     * The adapter inflates one item_follow_label chip per label, with the flow layout as parent
     * but not attached, so the chip's layout attributes apply. Taps on the flow layout are
     * disabled.
     */
    private void setupLabelTags(List<String> labels, final TagFlowLayout flowLayout) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        TagAdapter adapter = new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                View view = inflater.inflate(R.layout.item_follow_label, flowLayout, false);
                TextView tvWord = view.findViewById(R.id.tv_gzname);
                tvWord.setText(item);
                return view;
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setClickable(false);
    }

    /**
     * Shows the presenter's message; the collected flag and icon stay as they were.
     */
    @Override
    public void onCollectionFailed(String msg) {
        showToast(msg);
    }
}
