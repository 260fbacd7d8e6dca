/*
 * Builds a ready-to-use grid page for one membership level. It copies the level's function list
 * and binds it to a PackageListItemAdapter in category mode, with the caller's listener attached,
 * so the page needs no further setup after construction.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListItemAdapter;
import com.brivomex.imaster.exhibit.model.response.FunctionList;
import com.brivomex.imaster.exhibit.vip.bottom.listener.VipBottomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the membership-level tabs: the level's functions in a three-column grid.
 */
public class CategoryView extends ChildRecyclerView {

    public static final String TYPE_CATEGORY = "CATEGORY_DATE";

    public CategoryView(Context context, List<FunctionList> functionList, VipBottomListener listener) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setLayoutManager(new GridLayoutManager(context, 3));
        // Fixed size fits here because the view always matches its parent's size, so adapter
        // changes need not re-measure it.
        setHasFixedSize(true);
        // A null list becomes an empty grid instead of failing, and the copy keeps later changes
        // to the caller's list from reaching the adapter unnoticed.
        ArrayList<FunctionList> functions = functionList == null
                ? new ArrayList<FunctionList>() : new ArrayList<>(functionList);
        PackageListItemAdapter adapter = new PackageListItemAdapter(functions, TYPE_CATEGORY, context);
        adapter.setListener(listener);
        setAdapter(adapter);
    }
}
