/*
 * Binds IMListBean rows into swipeable list items and keeps track of one open slide menu across
 * the rows. convert fills each row's texts and round avatar. It also routes delete taps and row
 * taps to the ItemActionListener, passing the row's current adapter position. The openedMenu field
 * is the shared state: onMenuIsOpen sets it, closeMenu closes that view and clears it, and
 * onSlidingStart closes it when another row starts sliding. The fragment and TouchRecyclerView
 * also call hasOpenMenu and closeMenu, so a tap or a drag first closes an open menu.
 */
package com.brivomex.imaster.exhibit.message.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.applog.p.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.message.im.entity.IMListBean;
import com.brivomex.imaster.exhibit.message.im.view.widget.SlidingButtonView;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.zhy.autolayout.AutoRelativeLayout;

public class IMListAdapter extends BaseQuickAdapter<IMListBean, BaseViewHolder> implements SlidingButtonView.SlidingButtonListener {
    /**
     * Set by onMenuIsOpen and cleared by closeMenu; null means no menu is open.
     */
    SlidingButtonView openedMenu;
    private Context context;

    protected IMListAdapter() {
        super(0);
    }

    public IMListAdapter(Context context) {
        super(R.layout.item_im_list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, IMListBean bean) {
        ((SlidingButtonView) holder.getView(R.id.sbv_im_item_root)).setSlidingButtonListener(this);

        RelativeLayout relativeLayout = holder.getView(R.id.rl_im_item_message);
        // The cast needs the parent to be an AutoRelativeLayout; the message area is then fixed to
        // the full screen width, whatever the layout file says.
        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = ClickUtils.getScreenWidth(context);
        relativeLayout.setLayoutParams(layoutParams);
        holder.setText(R.id.tv_im_item_time, bean.time)
                .setText(R.id.tv_im_item_title, bean.title)
                .setText(R.id.tv_im_item_content, bean.content);

        ImageView logoView = holder.getView(R.id.iv_im_item_logo);
        Glide.with(context)
                .load(bean.url)
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .dontAnimate()
                .error(R.drawable.icon_user_circle_placeholder)
                .into(logoView);

        holder.getView(R.id.tv_message_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                if (listener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later inserts and removals; it can be RecyclerView.NO_POSITION (-1),
                    // which the listener must check.
                    listener.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.rl_im_item_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                // A tap while any menu is open only closes that menu and does not count as an item
                // click.
                if (hasOpenMenu()) {
                    closeMenu();
                } else {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    /**
     * 是否有菜单打开
     */
    public Boolean hasOpenMenu() {
        if (openedMenu != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onMenuIsOpen(View view) {
        openedMenu = (SlidingButtonView) view;
    }

    public void closeMenu() {
        //关闭menu
        openedMenu.closeMenu();
        openedMenu = null;
    }

    @Override
    public void onSlidingStart(SlidingButtonView v) {
        // Sliding a different row closes the open one first; sliding the row that is already open
        // leaves it alone.
        if (hasOpenMenu()) {
            //如果有菜单打开， 关闭这个menu
            if (openedMenu != v) {
                closeMenu();
            }

        }
    }

    ItemActionListener listener;

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onDeleteClick(View view, int position);

        void onItemClick(View view, int position);
    }

}
