/*
 * Binds a package's function list to cells, each with an icon, a name and, in the user's own
 * package, a remaining-uses line. The type passed at construction decides whether that line can
 * appear. Every cell's tap reports TAG_PRIVILEGE to the listener set through setListener.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter;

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
import com.brivomex.imaster.exhibit.model.response.FunctionList;
import com.brivomex.imaster.exhibit.vip.bottom.listener.VipBottomListener;

import java.util.ArrayList;

/**
 * The functions of a package, one 110dp cell each. In the user's own package ("CONTENT_DATE") a cell
 * also shows how many uses are left of how many; a tap asks the listener to show the privileges page.
 */
public class PackageListItemAdapter extends RecyclerView.Adapter<PackageListItemAdapter.Holder> {

    /**
     * Type value for the user's own package, the only type that shows usage counts.
     */
    public static final String TYPE_CONTENT = "CONTENT_DATE";
    /** Tag given to {@link VipBottomListener#onItemClick} when a function is tapped. */
    public static final String TAG_PRIVILEGE = "privilegeDetail";

    private final ArrayList<FunctionList> functions;
    private final String type;
    private final Context context;
    private VipBottomListener listener;

    public PackageListItemAdapter(ArrayList<FunctionList> functions, String type, Context context) {
        // null becomes an empty list, so getItemCount and binding never see null.
        this.functions = functions == null ? new ArrayList<FunctionList>() : functions;
        this.type = type;
        this.context = context;
    }

    public void setListener(VipBottomListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FunctionList function = functions.get(position);
        holder.nameView.setText(function.getFunctionName());
        // Loaded with the application context, so the request isn't tied to the lifecycle of the
        // context that was passed in.
        Glide.with(context.getApplicationContext()).load(function.getFunctionIcon()).into(holder.iconView);
        // A total of 0 or less hides the line even in the user's own package.
        if (TextUtils.equals(TYPE_CONTENT, type) && function.getTotalNum() > 0) {
            // Uses left, floored at zero: a total of 10 with 3 used gives 7, and with 12 used
            // gives 0; the string then gets the arguments 7 and 10.
            int left = Math.max(0, function.getTotalNum() - function.getUseNum());
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(context.getString(R.string.vip_function_usage, left, function.getTotalNum()));
        } else {
            // Hidden explicitly because holders are reused and may carry a visible count from
            // another cell.
            holder.countView.setVisibility(View.GONE);
        }
        // Every cell reports the same tag, not which function was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onItemClick(TAG_PRIVILEGE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView countView;

        Holder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_vip_function_icon);
            nameView = itemView.findViewById(R.id.tv_vip_function_name);
            countView = itemView.findViewById(R.id.tv_vip_function_count);
        }
    }
}
