package com.brivomex.imaster.exhibit.message.im.view.fragment;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.message.im.view.widget.TouchRecyclerView;

/**
 * Lint warns when resource IDs are used in annotations, because they are not constants in library
 * modules.
 */
@SuppressLint("NonConstantResourceId")
public class MessageIMFragment extends BaseFragment2 {
    /**
     * Filled by MessageIMFragment_ViewBinding and null before binding.
     */
    @BindView(R.id.message_rv_im_content)
    TouchRecyclerView mRecyclerView;
}
