/*
 * Binds ExhibitorListData rows and keeps one piece of row state of its own: the set of folded
 * positions, which toggleTagSwitch flips and setNewData clears. convert fills the text, logo,
 * favourite and invite state. bindMedia then lays out up to three media slots, with the video's
 * cover or the first picture in slot one and the following pictures in slots two and three. Folded
 * positions are data positions without header rows, so headers are added back before
 * notifyItemChanged and subtracted when binding.
 */
package com.brivomex.imaster.exhibit.exhibitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.utils.AppConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Exhibitor rows: logo, name, booth, favourite, invite / chat buttons and a media strip (the advert
 * video first when there is one, then pictures). tv_item_tag_switch folds the media strip.
 * Child clicks: tv_exhibitor_item_invite, tv_exhibitor_item_message, tv_item_tag_switch,
 * fl_item_video_root, iv_item_image_second, iv_item_image_third, rl_collection.
 */
public class ExhibitorV2Adapter extends BaseQuickAdapter<ExhibitorListData, BaseViewHolder> {

    private final Context context;
    /** Positions whose media strip is folded. */
    private final Set<Integer> folded = new HashSet<>();

    public ExhibitorV2Adapter(Context context, @Nullable List<ExhibitorListData> data) {
        super(R.layout.list_item_exhibitor_v2, data);
        this.context = context;
    }

    /**
     * Folds or unfolds the media strip of the row at position.
     */
    public void toggleTagSwitch(int position) {
        // Set.remove returns whether the position was present, so one call both unfolds a folded
        // row and decides whether to fold instead. Position 3 not in the set is added; toggled
        // again, it is removed.
        if (!folded.remove(position)) {
            folded.add(position);
        }
        // Header rows shift adapter positions: with one header, data position 3 is refreshed at
        // adapter position 4.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * Same as toggleTagSwitch (ExhibitorByMapFragment's name).
     */
    public void toggleTagExpand(int position) {
        toggleTagSwitch(position);
    }

    @Override
    public void setNewData(@Nullable List<ExhibitorListData> data) {
        // Folded positions refer to the old list; keeping them would fold unrelated rows of the
        // new data.
        folded.clear();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitorListData item) {
        if (item == null) {
            return;
        }
        // The atr name is used when non-empty; otherwise the plain name, and an empty string if
        // that is null too.
        String name = TextUtils.isEmpty(item.getAtrName()) ? item.getName() : item.getAtrName();
        helper.setText(R.id.tv_exhibitor_item_name, name == null ? "" : name);

        // Joins pavilion and booth codes with a space, skipping empty ones: "A1" and "105" give
        // "A1 105", only "105" gives "105", and neither hides the view.
        StringBuilder booth = new StringBuilder();
        if (!TextUtils.isEmpty(item.getPavilionCode())) {
            booth.append(item.getPavilionCode());
        }
        if (!TextUtils.isEmpty(item.getBthCode())) {
            if (booth.length() > 0) {
                booth.append(' ');
            }
            booth.append(item.getBthCode());
        }
        helper.setText(R.id.tv_exhibitor_item_booth, booth.length() == 0 ? ""
                : context.getString(R.string.exhibitor_item_booth) + " " + booth);
        helper.setVisible(R.id.tv_exhibitor_item_booth, booth.length() > 0);
        helper.setVisible(R.id.ll_live, item.isLiveState() && !AppConfig.hideLive);

        ImageView logo = helper.getView(R.id.iv_exhibitor_item_logo);
        Glide.with(context).load(item.getAtrLogo())
                .placeholder(R.drawable.icon_placeholder_bg)
                .error(R.drawable.icon_placeholder_bg)
                .into(logo);

        TextView collect = helper.getView(R.id.iftv_collection);
        if (item.getCollected()) {
            collect.setText(R.string.icon_mine_collection);
            collect.setTextColor(ThemeUtils.getThemeColor());
        } else {
            collect.setText(R.string.icon_mine_collection_normal);
            collect.setTextColor(ContextCompat.getColor(context, R.color.color6E7580));
        }

        TextView invite = helper.getView(R.id.tv_exhibitor_item_invite);
        // An exhibitor already invited cannot be invited again.
        invite.setText(item.isInvite() ? R.string.exhibitor_item_invited : R.string.exhibitor_item_invite);
        // A disabled view fires no click, so the invite child click reaches the host only for
        // exhibitors not yet invited.
        invite.setEnabled(!item.isInvite());
        invite.setBackground(item.isInvite() ? null : ThemeUtils.getThemeDrawable(context));
        helper.setTextColor(R.id.tv_exhibitor_item_message, ThemeUtils.getThemeColor());

        bindMedia(helper, item);

        helper.addOnClickListener(R.id.tv_exhibitor_item_invite, R.id.tv_exhibitor_item_message,
                R.id.tv_item_tag_switch, R.id.fl_item_video_root, R.id.iv_item_image_second,
                R.id.iv_item_image_third, R.id.rl_collection);
    }

    /**
     * Slot one is the video (or picture 0), slots two and three the next pictures; the hosts map a
     * tapped slot back to getImageUrls() the same way.
     */
    private void bindMedia(BaseViewHolder helper, ExhibitorListData item) {
        List<String> images = item.getImageUrls();
        int imageCount = images == null ? 0 : images.size();
        boolean video = item.isVideoExist();
        boolean hasMedia = video || imageCount > 0;
        // Headers are subtracted so the position matches the data positions toggleTagSwitch
        // stores.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        boolean isFolded = folded.contains(position);

        helper.setVisible(R.id.tv_item_tag_switch, hasMedia);
        helper.setText(R.id.tv_item_tag_switch, isFolded ? R.string.exhibitor_item_unfold : R.string.exhibitor_item_fold);
        View strip = helper.getView(R.id.ll_item_media);
        strip.setVisibility(hasMedia && !isFolded ? View.VISIBLE : View.GONE);
        // Nothing more is loaded while the strip is hidden.
        if (!hasMedia || isFolded) {
            return;
        }

        ImageView first = helper.getView(R.id.iv_item_image_first);
        helper.setVisible(R.id.iv_item_video_play, video);
        // With a video, slot two starts at picture 0; without one, picture 0 is already in slot
        // one, so slot two starts at 1. For pictures [a, b, c], a video row shows the cover, a, b,
        // while a row without video shows a, b, c.
        int next;
        if (video) {
            // The cover, when given, stands for the video; otherwise its first frame.
            String cover = TextUtils.isEmpty(item.getEmberUrl()) ? item.getAdvertsVideo() : item.getEmberUrl();
            loadImage(cover, first);
            next = 0;
        } else {
            // Safe to index: without a video, hasMedia required imageCount > 0.
            loadImage(images.get(0), first);
            next = 1;
        }
        bindSlot(helper, R.id.iv_item_image_second, images, next);
        bindSlot(helper, R.id.iv_item_image_third, images, next + 1);
    }

    private void bindSlot(BaseViewHolder helper, int viewId, List<String> images, int index) {
        ImageView view = helper.getView(viewId);
        // Slots past the end of the list turn INVISIBLE rather than GONE, so the remaining slots
        // keep their place, and the drawable is cleared so a recycled view shows no stale picture.
        if (images != null && index < images.size()) {
            view.setVisibility(View.VISIBLE);
            loadImage(images.get(index), view);
        } else {
            view.setVisibility(View.INVISIBLE);
            view.setImageDrawable(null);
        }
    }

    /**
     * All media slots share the generic default picture as their placeholder and error image.
     */
    private void loadImage(String url, ImageView view) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.zsxq_mrzp_img)
                .error(R.drawable.zsxq_mrzp_img)
                .into(view);
    }
}
