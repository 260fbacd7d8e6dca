package com.brivomex.imaster.exhibit.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.chat.media.UnreadCounter;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of home functions (icon + title): the in-buttons of the home page (with a "more" cell,
 * id "-1") and the larger out-buttons. While loading, grey placeholder cells stand in for the
 * items. With the indicator on, the notice entry ("Notice") carries the unread notice count.
 */
public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncViewHolder> {

    /** A tap on the cell at that position. */
    public interface OnFuncClickListener {
        void onFuncClick(int position, FuncViewHolder holder);
    }

    private static final int PLACEHOLDER_COUNT = 4;

    private final Context context;
    private List<MainIndexFunc> data;
    private boolean loading;
    private boolean showIndicator = true;
    private boolean outButtons;
    private OnFuncClickListener listener;

    public FuncAdapter(Context context, List<MainIndexFunc> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        notifyDataSetChanged();
    }

    public void setOutButtons(boolean outButtons) {
        this.outButtons = outButtons;
        notifyDataSetChanged();
    }

    public void setNewData(List<MainIndexFunc> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List getData() {
        return data;
    }

    public void setOnFuncClickListener(OnFuncClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return loading && data.isEmpty() ? PLACEHOLDER_COUNT : data.size();
    }

    @NonNull
    @Override
    public FuncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FuncViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_func, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FuncViewHolder holder, int position) {
        int size = (int) (context.getResources().getDisplayMetrics().density * (outButtons ? 52 : 40));
        ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
        lp.width = size;
        lp.height = size;
        holder.icon.setLayoutParams(lp);
        holder.badge.setVisibility(View.GONE);

        if (loading && data.isEmpty()) {
            holder.icon.setImageResource(R.drawable.lay_img_placeholder);
            holder.title.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        MainIndexFunc func = data.get(position);
        holder.title.setText(func.getTitle() == null ? "" : func.getTitle());
        if (!TextUtils.isEmpty(func.getIconUrl())) {
            Glide.with(context).load(func.getIconUrl()).placeholder(R.drawable.lay_img_placeholder).into(holder.icon);
        } else if (func.getIconRes() != 0) {
            holder.icon.setImageResource(func.getIconRes());
        } else if ("-1".equals(func.getId())) {
            holder.icon.setImageResource(R.drawable.img_more);
        } else {
            holder.icon.setImageResource(R.drawable.lay_img_placeholder);
        }
        if (showIndicator && "Notice".equals(func.getInClass())) {
            int unread = UnreadCounter.getCount();
            if (unread > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onFuncClick(pos, holder);
            }
        });
    }

    public static class FuncViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView badge;

        FuncViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_func_icon);
            title = itemView.findViewById(R.id.tv_func_title);
            badge = itemView.findViewById(R.id.tv_func_badge);
        }
    }
}
