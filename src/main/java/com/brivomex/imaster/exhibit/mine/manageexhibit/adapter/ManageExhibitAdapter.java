/*
 * Binds each exhibit to one swipe row: it closes the reused row, fills in the name and logo, turns
 * the verify state into a status text and colour, and sets up the row's click targets. Taps on the
 * content, edit and delete areas go to the SwipeItemListener with the item's index in the data
 * list. The reason link uses the base adapter's child-click mechanism instead.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemLayout;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemListener;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;

import java.util.List;

/**
 * The company's exhibits with their audit state. Each row swipes open to "edit" and "delete"; a
 * rejected exhibit also shows the "see reason" link (child id look_reason).
 */
public class ManageExhibitAdapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {

    public static final String STATE_ONLINE = "ONLINE";
    public static final String STATE_PENDING = "PENDING";
    public static final String STATE_OFFLINE = "OFFLINE";

    private final Context context;
    private final SwipeItemListener listener;

    /**
     * The listener may be null, and then the content, edit and delete taps do nothing.
     */
    public ManageExhibitAdapter(@Nullable List<HomeRecommendExhibit> data, Context context, SwipeItemListener listener) {
        super(R.layout.item_manage_exhibit, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeRecommendExhibit item) {
        final SwipeItemLayout swipeLayout = helper.getView(R.id.sil_manage_exhibit_item);
        // Rows are reused, so a row that was left open for an earlier item would still be open
        // here; closeNow resets it at once, with no animation.
        swipeLayout.closeNow();
        helper.setText(R.id.tv_manage_exhibit_name, item.getProductName());
        ImageView imageView = helper.getView(R.id.iv_manage_exhibit_image);
        Glide.with(context.getApplicationContext())
                .load(item.getAtrLogo())
                .placeholder(R.drawable.sy_zhttbanner_img)
                .error(R.drawable.sy_zhttbanner_img)
                .into(imageView);

        TextView stateView = helper.getView(R.id.tv_manage_exhibit_state);
        String state = item.getVerifyState();
        boolean rejected = TextUtils.equals(STATE_OFFLINE, state);
        if (TextUtils.equals(STATE_ONLINE, state)) {
            stateView.setText(R.string.passed);
            stateView.setTextColor(Color.parseColor("#52C41A"));
        } else if (TextUtils.equals(STATE_PENDING, state)) {
            stateView.setText(R.string.under_approve);
            stateView.setTextColor(Color.parseColor("#FAAD14"));
        } else if (rejected) {
            stateView.setText(R.string.failed);
            stateView.setTextColor(Color.parseColor("#FF4D4F"));
        } else {
            // Any other verify state, including null, leaves the status text blank.
            stateView.setText("");
        }
        // The link shows only for a rejected exhibit that has a reason text; an OFFLINE exhibit
        // with an empty verify content keeps it hidden.
        helper.setVisible(R.id.look_reason, rejected && !TextUtils.isEmpty(item.getVerifyContent()));
        // This click goes to the child-click listener the owner set on this adapter, not to
        // SwipeItemListener.
        helper.addOnClickListener(R.id.look_reason);

        helper.getView(R.id.ll_manage_exhibit_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is worked out at click time, so it stays correct after inserts or
                // removals. For example, adapter position 3 with one header gives data index 2.
                // The check drops taps on a row that is no longer bound, whose adapter position is
                // -1.
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (listener != null && position >= 0) {
                    listener.onItemClick(swipeLayout, position);
                }
            }
        });
        helper.getView(R.id.tv_manage_exhibit_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                // Only the edit tap shuts the row before its callback runs; the item and delete
                // callbacks get the row in whatever state it is in.
                swipeLayout.close();
                if (listener != null && position >= 0) {
                    listener.onEditClick(swipeLayout, position);
                }
            }
        });
        helper.getView(R.id.tv_manage_exhibit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (listener != null && position >= 0) {
                    listener.onDeleteClick(swipeLayout, position);
                }
            }
        });
    }
}
