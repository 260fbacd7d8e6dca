/*
 * Binds each package bean to a card showing name, paid price and description, plus an optional
 * struck-through original price and an optional validity line. The selection lives only in
 * selectedPosition, a data position with headers excluded. The adapter itself never moves it on a
 * tap: the owner hears of taps through the listener and calls updateSelected, and convert frames
 * whichever card matches.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.utils.PriceUtils;

import java.util.List;

/**
 * VIP packages or value-added services to buy, one of which can be selected (framed in the theme
 * colour). A tap reports the row's data position to the
 * {@link com.brivomex.imaster.exhibit.presenter.payment.listener.OnItemClickListener}.
 */
public class BuyVipOnlineAdapter extends BaseQuickAdapter<IncrementOrMembersListBean, BaseViewHolder> {

    private final Context context;
    private com.brivomex.imaster.exhibit.presenter.payment.listener.OnItemClickListener itemClickListener;
    /**
     * -1 means nothing is selected; it never matches a real data position, so no card is framed
     * until updateSelected is called.
     */
    private int selectedPosition = -1;

    public BuyVipOnlineAdapter(Context context, @Nullable List<IncrementOrMembersListBean> data) {
        super(R.layout.item_buy_vip_online, data);
        this.context = context;
    }

    public void setItemClickListener(com.brivomex.imaster.exhibit.presenter.payment.listener.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Moves the selection from previous to current (data positions) and redraws both rows. */
    public void updateSelected(int previous, int current) {
        selectedPosition = current;
        // Each position is redrawn only if it lies inside the data, so -1 or an index beyond a
        // shrunken list is skipped. Adding the header count turns a data position into an adapter
        // position, e.g. data 2 with one header is adapter row 3.
        if (previous >= 0 && previous < getData().size()) {
            notifyItemChanged(previous + getHeaderLayoutCount());
        }
        if (current >= 0 && current < getData().size()) {
            notifyItemChanged(current + getHeaderLayoutCount());
        }
    }

    /** Data rows are keyed by their position; the extra rows (load-more, footer) get ids below 0. */
    @Override
    public long getItemId(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition >= 0 && dataPosition < getData().size()) {
            return dataPosition;
        }
        // Example: view type 0 gives -1 and type 5 gives -6, so extra rows of any non-negative
        // type get negative ids that cannot clash with data ids 0 and up.
        return -1 - getItemViewType(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, IncrementOrMembersListBean item) {
        helper.setText(R.id.tv_buy_vip_item_name, item.getName())
                .setText(R.id.tv_buy_vip_item_price, PriceUtils.formatAmount(String.valueOf(item.getAmountPaid())))
                .setText(R.id.tv_buy_vip_item_desc, item.getDescribe());
        TextView original = helper.getView(R.id.tv_buy_vip_item_original_price);
        // The original price appears only when it exceeds the paid amount, so equal prices show a
        // single figure.
        if (item.getOriginalPrice() > item.getAmountPaid()) {
            original.setVisibility(View.VISIBLE);
            original.setText(PriceUtils.formatAmount(String.valueOf(item.getOriginalPrice())));
            original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original.setVisibility(View.GONE);
        }
        TextView validity = helper.getView(R.id.tv_buy_vip_item_validity);
        if (TextUtils.isEmpty(item.getValidity())) {
            validity.setVisibility(View.GONE);
        } else {
            validity.setVisibility(View.VISIBLE);
            validity.setText(context.getString(R.string.buy_vip_item_validity, item.getValidity()));
        }

        final int dataPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
        // A fresh background with no stroke is built on every bind, so a recycled card that was
        // framed loses the frame unless it is still the selected position.
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // Sizes are dp turned into pixels: at density 3 the corner radius is 18 px and the
        // selected stroke 6 px.
        frame.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        if (dataPosition == selectedPosition) {
            frame.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), ThemeUtils.getThemeColor());
        }
        helper.itemView.setBackground(frame);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time because rows may have moved since
                // binding; positions outside the data are ignored.
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (itemClickListener != null && position >= 0 && position < getData().size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
