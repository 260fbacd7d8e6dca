/*
 * Binds each RecordsBean to a row of item_live_video. convert loads the cover, writes the title,
 * the anchor with the sponsor and the start time, chooses the state label, and shows the
 * want-to-watch block only for upcoming lives. Row buttons are wired on every bind through
 * bindChildClick, which turns the holder's adapter position into a data position by subtracting
 * header rows before calling the listener from setOnItemChildClickListener. getItemId uses the
 * same header offset to key data rows by live id.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;

import java.util.List;

/**
 * Rows of the live lists: cover, state (upcoming / live / replay), title, anchor, start time, and the
 * buttons "share" (tl_live_share_bg), "want to watch" for upcoming lives (ll_live_want) and "watch"
 * (tv_live_exhibits_invite); the whole row is all_item_layout. Clicks of these go to the
 * {@link OnItemChildClickListener} with the row's data position.
 */
public class TCVideoAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    /**
     * Values of RecordsBean.getLiveState; convert shows any value other than 1 or 2 as ended.
     */
    public static final int STATE_UPCOMING = 1;
    public static final int STATE_LIVING = 2;
    public static final int STATE_ENDED = 3;

    /**
     * May be null; convert then falls back to the row view's context.
     */
    private final Context context;
    private OnItemChildClickListener childClickListener;

    public TCVideoAdapter(@Nullable List<RecordsBean> data, Context context) {
        super(R.layout.item_live_video, data);
        this.context = context;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    /** Rows are keyed by the live id. */
    @Override
    public long getItemId(int position) {
        // Header rows come first in adapter positions, so with one header, position 2 is data item
        // 1.
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition >= 0 && dataPosition < getData().size()) {
            return getData().get(dataPosition).getId();
        }
        // Rows outside the data (headers, footers and the like) get ids from the bottom of the
        // long range, offset by view type, so rows of different types get different ids.
        return Long.MIN_VALUE + getItemViewType(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RecordsBean item) {
        Context ctx = context != null ? context : helper.itemView.getContext();
        ImageView cover = helper.getView(R.id.iv_live_cover);
        // The application context ties the image load to the app rather than to an activity; one
        // banner image serves as both the placeholder and the error image.
        Glide.with(ctx.getApplicationContext())
                .load(item.getLiveImgUrl())
                .placeholder(R.drawable.sy_zhttbanner_img)
                .error(R.drawable.sy_zhttbanner_img)
                .into(cover);
        helper.setText(R.id.tv_live_title, item.getLiveName());
        String anchor = item.getAnchorName();
        // With both present the sponsor follows a middle dot, "A · B"; with only a sponsor it
        // stands alone; if both are empty the text is empty.
        if (!TextUtils.isEmpty(item.getLiveSponsorName())) {
            anchor = TextUtils.isEmpty(anchor) ? item.getLiveSponsorName() : anchor + " · " + item.getLiveSponsorName();
        }
        helper.setText(R.id.tv_live_anchor, anchor == null ? "" : anchor);
        helper.setText(R.id.tv_live_time, startText(ctx, item));

        TextView stateView = helper.getView(R.id.tv_live_state);
        TextView watchView = helper.getView(R.id.tv_live_watch_count);
        int state = item.getLiveState();
        boolean upcoming = state == STATE_UPCOMING;
        if (upcoming) {
            stateView.setText(R.string.live_state_upcoming);
        } else if (state == STATE_LIVING) {
            stateView.setText(R.string.live_state_living);
        } else {
            stateView.setText(R.string.live_state_ended);
        }
        // The watch count is hidden for upcoming lives and shown for live and ended ones.
        watchView.setVisibility(upcoming ? View.GONE : View.VISIBLE);
        watchView.setText(ctx.getString(R.string.live_watch_count, item.getLiveWatchCount()));

        helper.setVisible(R.id.ll_live_want, upcoming);
        // Only the value 1 counts as wanted; the block then shows the wanted label and is disabled
        // so it cannot be pressed again.
        boolean wanted = item.getWantLive() == 1;
        helper.setText(R.id.tv_live_want, wanted ? R.string.live_wanted : R.string.live_want_watch);
        helper.setText(R.id.tv_live_want_count, ctx.getString(R.string.live_want_count, item.getLiveWantCount()));
        helper.getView(R.id.ll_live_want).setEnabled(!wanted);

        // Rows are recycled, so listeners are set on every bind; each one reads the holder's
        // position when clicked, not when bound.
        bindChildClick(helper, R.id.all_item_layout);
        bindChildClick(helper, R.id.tv_live_exhibits_invite);
        bindChildClick(helper, R.id.ll_live_want);
        bindChildClick(helper, R.id.tl_live_share_bg);
    }

    private static String startText(Context ctx, RecordsBean item) {
        String start = item.getLiveStartDate();
        // getDayTime needs the start as a number of milliseconds.
        if (TextUtils.isEmpty(start) || !TextUtils.isDigitsOnly(start)) {
            return "";
        }
        return ctx.getString(R.string.live_start_time, item.getDayTime());
    }

    private void bindChildClick(final BaseViewHolder helper, int viewId) {
        helper.getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks with no listener set, or from a row whose position is no longer valid
                // (such as RecyclerView's NO_POSITION, -1, during removal), are dropped.
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (childClickListener != null && position >= 0 && position < getData().size()) {
                    childClickListener.onItemChildClick(v, position);
                }
            }
        });
    }
}
