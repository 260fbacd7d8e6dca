/*
 * Renders the main screen's tab bar from a list of tag strings. Each cell takes its title and icon
 * paths from Mapper, is coloured by whether its position equals selected, and shows an unread
 * badge (capped at 99+) from the badges map. The activity drives it through setSelected and
 * setBadge, and both redraw only when the value really changes. Taps come back through
 * OnTabClickListener with the cell's current position and its tag.
 */
package com.brivomex.imaster.exhibit.main.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.main.utils.Mapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's tab bar: one icon + title cell per Mapper tab tag, the selected one in the
 * theme colour, with an optional unread badge.
 */
public class MainHeaderAdapter extends RecyclerView.Adapter<MainHeaderAdapter$ViewHolder> {

    public interface OnTabClickListener {
        void onTabClick(int position, String tag);
    }

    /**
     * Grey used for the title and for the tint of built-in icons on every tab that is not
     * selected.
     */
    private static final int UNSELECTED_COLOR = Color.parseColor("#6E7580");

    private final Context context;
    private final List<String> tags;
    /**
     * Unread counts by tag. A tag with no entry reads as 0, and a count may be stored for a tag
     * that is not in the bar.
     */
    private final Map<String, Integer> badges = new HashMap<>();
    /**
     * -1 means no tab is selected, so no cell gets the theme colour.
     */
    private int selected = -1;
    private OnTabClickListener listener;

    public MainHeaderAdapter(Context context, List<String> tags) {
        this.context = context;
        // The caller's list is held by reference; a null list becomes an empty bar.
        this.tags = tags == null ? new ArrayList<>() : tags;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setSelected(int position) {
        if (position == selected) {
            return;
        }
        // A full redraw is used because both the old and the new selected cell change colour.
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public void setBadge(String tag, int count) {
        Integer old = badges.get(tag);
        // An unchanged count causes no redraw. For example, setting 3 twice redraws once.
        if (old != null && old == count) {
            return;
        }
        badges.put(tag, count);
        // The count is stored even when the tag has no cell; it simply is not shown.
        int index = tags.indexOf(tag);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public int getBadge(String tag) {
        Integer count = badges.get(tag);
        return count == null ? 0 : count;
    }

    @NonNull
    @Override
    public MainHeaderAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_tab, parent, false);
        MainHeaderAdapter$ViewHolder holder = new MainHeaderAdapter$ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainHeaderAdapter$ViewHolder holder, int position) {
        final String tag = tags.get(position);
        // Mapper may have no entry for a tag; the title then comes from getTabTitles and the
        // built-in icon is used.
        Mapper.TabEntry entry = Mapper.getTab(tag);
        boolean isSelected = position == selected;
        int color = isSelected ? ThemeUtils.getThemeColor() : UNSELECTED_COLOR;

        holder.iTextView.setText(entry == null ? Mapper.getTabTitles(tag) : entry.title);
        holder.iTextView.setTextColor(color);

        // The selected and unselected states each have their own server icon path.
        String iconUrl = entry == null ? null : (isSelected ? entry.tabSelectIconPath : entry.tabUnSelectIconPath);
        if (!TextUtils.isEmpty(iconUrl)) {
            // Server-configured icons carry their own colours.
            ImageViewCompat.setImageTintList(holder.iImageView, null);
            Glide.with(context).load(iconUrl).into(holder.iImageView);
        } else {
            // Without a URL, the built-in drawable is tinted with the same colour as the title.
            holder.iImageView.setImageResource(defaultIcon(tag));
            ImageViewCompat.setImageTintList(holder.iImageView, ColorStateList.valueOf(color));
        }

        // A cell layout without a badge view skips the badge.
        TextView badge = holder.itemView.findViewById(R.id.tv_header_badge);
        if (badge != null) {
            int count = getBadge(tag);
            if (count > 0) {
                badge.setVisibility(View.VISIBLE);
                // Counts above 99 show as 99+; for example, 150 shows "99+", and 0 or less hides
                // the badge.
                badge.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                badge.setVisibility(View.GONE);
            }
        }
        holder.itemView.setSelected(isSelected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the cell may have moved since binding;
            // NO_POSITION means it is being removed, so the tap is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onTabClick(adapterPosition, tags.get(adapterPosition));
            }
        });
    }

    private static int defaultIcon(String tag) {
        if (Mapper.TAG_MESSAGE.equals(tag)) {
            return R.drawable.ic_main_tab_message;
        } else if (Mapper.TAG_RECOMMEND.equals(tag)) {
            return R.drawable.ic_main_tab_recommend;
        } else if (Mapper.TAG_CONTACT.equals(tag)) {
            return R.drawable.ic_main_tab_contact;
        } else if (Mapper.TAG_MINE.equals(tag)) {
            return R.drawable.ic_main_tab_mine;
        }
        // Any other tag, home included, gets the home icon.
        return R.drawable.ic_main_tab_home;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
