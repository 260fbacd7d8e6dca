/*
 * FlowLayout that shows an adapter's items as tappable tags. Every rebuild wraps each tag view in
 * a TagView container, adds the containers in adapter order, and applies the adapter's pre-checked
 * positions. Because of that order, a position is also the child index, and toggle and
 * setMaxSelectCount rely on this when they call getChildAt. A tap runs toggle, which applies the
 * maxSelectCount rule and updates the selected set. toggle reports a copy of that set to
 * OnSelectListener whenever the selection changed.
 */
package com.brivomex.imaster.exhibit.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout of selectable tags from a TagAdapter. Each tag sits in a checkable container, so a
 * tag view's state_checked drawables follow the selection. maxSelectCount: -1 unlimited, 0 none,
 * 1 single choice (a new tap moves the choice).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    /**
     * Insertion order is kept, so in single choice the iterator returns the one selected position.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The layout registers itself on the adapter, so later notifyDataChanged calls rebuild it.
        adapter.setOnDataChangedListener(this);
        selected.clear();
        rebuild();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * If the current selection has more entries than the new limit, all of it is unchecked and
     * cleared, not just the extras. Example: with 3 selected, setMaxSelectCount(1) leaves none
     * selected. A negative count keeps the selection, and OnSelectListener is not called here.
     */
    public void setMaxSelectCount(int count) {
        if (count >= 0 && selected.size() > count) {
            for (Integer pos : selected) {
                View child = getChildAt(pos);
                if (child instanceof TagView) {
                    setChecked(pos, (TagView) child, false);
                }
            }
            selected.clear();
        }
        this.maxSelectCount = count;
    }

    /** The checked positions (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @Override
    public void onChanged() {
        selected.clear();
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView container = new TagView(getContext());
            ViewGroup.LayoutParams tagLp = tag.getLayoutParams();
            // The container takes over the tag's own margins when it has them, because FlowLayout
            // spaces its children by their margins. Otherwise it gets 5 dp on each side.
            if (tagLp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) tagLp;
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                container.setLayoutParams(lp);
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int gap = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(gap, gap, gap, gap);
                container.setLayoutParams(lp);
            }
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The tag view copies the container's drawable state, so its state_checked selectors
            // follow the container.
            tag.setDuplicateParentStateEnabled(true);
            container.addView(tag);
            addView(container);
            if (preChecked.contains(i)) {
                setChecked(i, container, true);
            }
            final int position = i;
            // The tap toggles the tag first. The OnTagClickListener is then called after it, and
            // its returned value is not read here.
            container.setOnClickListener(v -> {
                toggle(position, container);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                }
            });
        }
        // The pre-checked positions are added without checking them against maxSelectCount.
        selected.addAll(preChecked);
    }

    @SuppressWarnings("unchecked")
    private void setChecked(int position, TagView view, boolean checked) {
        view.setChecked(checked);
        if (checked) {
            tagAdapter.onSelected(position, view.getTagView());
        } else {
            tagAdapter.unSelected(position, view.getTagView());
        }
    }

    private void toggle(int position, TagView view) {
        if (view.isChecked()) {
            setChecked(position, view, false);
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            Integer previous = selected.iterator().next();
            setChecked(previous, (TagView) getChildAt(previous), false);
            selected.clear();
            setChecked(position, view, true);
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setChecked(position, view, true);
            selected.add(position);
        } else {
            return;
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    /** Checkable container of one tag view. */
    static class TagView extends FrameLayout implements Checkable {
        /**
         * Holds state_checked, which onCreateDrawableState merges in while the container is
         * checked.
         */
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // One slot is reserved for state_checked before it is merged into the array.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            // The drawable state is refreshed only on a real change, so repeated calls with the
            // same value cost nothing.
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
