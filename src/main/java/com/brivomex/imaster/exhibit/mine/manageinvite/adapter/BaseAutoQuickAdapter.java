package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.f.b_2;

import java.util.List;

/**
 * The type Base auto quick adapter.
 *
 * @param <T> the type parameter
 * @param <K> the type parameter
 */
public abstract class BaseAutoQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Instantiates a new Base auto quick adapter.
     *
     * @param layoutResId the layout res id
     * @param data        the data
     */
    public BaseAutoQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Instantiates a new Base auto quick adapter.
     *
     * @param data the data
     */
    public BaseAutoQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Instantiates a new Base auto quick adapter.
     *
     * @param layoutResId the layout res id
     */
    public BaseAutoQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every holder this adapter creates passes its item view through b_2.a before the base class
     * wraps it, so subclasses get that step without repeating it.
     */
    @Override
    protected K createBaseViewHolder(View view) {
        // This runs once per created holder, not on each bind, so recycled rows do not pass
        // through it again.
        b_2.a(view);
        return super.createBaseViewHolder(view);
    }
}
