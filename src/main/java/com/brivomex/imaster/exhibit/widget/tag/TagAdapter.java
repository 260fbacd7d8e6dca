/*
 * Holds the items for a TagFlowLayout, builds one view per item through getView, and keeps the set
 * of positions that start out checked. The layout registers itself as the change listener.
 * notifyDataChanged, and setSelectedList through it, ask the layout to rebuild every tag from the
 * current items and the checked set. onSelected and unSelected are empty hooks the layout calls
 * when a tag's checked state is set.
 */
package com.brivomex.imaster.exhibit.widget.tag;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of a TagFlowLayout: one view per item, plus the positions checked from the start.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    /**
     * This set is read only when the layout rebuilds. Taps on tags change the layout's own
     * selection, not this set.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();
    private OnDataChangedListener listener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty list, so getCount returns 0.
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into its own ArrayList.
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /** Positions shown checked; the layout is redrawn. */
    public void setSelectedList(Set<Integer> positions) {
        checkedPositions.clear();
        if (positions != null) {
            // The new set replaces the old one completely; an empty or null set unchecks every tag
            // at the next rebuild.
            checkedPositions.addAll(positions);
        }
        notifyDataChanged();
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int p : positions) {
            set.add(p);
        }
        setSelectedList(set);
    }

    Set<Integer> getPreCheckedList() {
        // The live set is returned, not a copy; TagFlowLayout reads it directly during rebuild.
        return checkedPositions;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        // Before an adapter is attached to a layout, this does nothing. The stored checked set is
        // then applied when setAdapter triggers the first rebuild.
        if (listener != null) {
            listener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Hook for a tag becoming checked. */
    public void onSelected(int position, View view) {
    }

    /** Hook for a tag becoming unchecked. */
    public void unSelected(int position, View view) {
    }
}
