/*
 * Two-button confirm dialog built on BaseConfirmDialog, which takes the layout from layoutId and
 * hands the inflated view to initView. Cancel closes the dialog itself and then calls the cancel
 * listener; confirm only calls the confirm listener, so closing after a confirm is left to the
 * caller. The setters return this for chaining, and setTitle and setContent write into views that
 * initView binds.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.BaseConfirmDialog;

public class EFConfirmDialog extends BaseConfirmDialog {

    private TextView mTextCancel, mTextConfirm;//取消、确认按钮
    private TextView mTextTitle, mTextContent;
    private OnDialogClickListener mCancelListener;
    private OnDialogClickListener mConfirmListener;

    public EFConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_notify_invite_select;
    }

    /**
     * Finds the four text views and installs both click handlers; listeners set later still take
     * effect because the handlers read the fields at click time.
     */
    @Override
    public void initView(View parent) {
        mTextCancel = parent.findViewById(R.id.tv_notice_detail_refuse);
        mTextConfirm = parent.findViewById(R.id.tv_notice_detail_agree);
        mTextTitle = parent.findViewById(R.id.tv_dialog_title);
        mTextContent = parent.findViewById(R.id.tv_dialog_content);

        //取消
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                // Closes first, so the cancel callback runs with the dialog already gone.
                dimiss();

                if (null != mCancelListener) {
                    mCancelListener.onItemClick(v);
                }
            }
        });

        //确认
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                if (null != mConfirmListener) {
                    mConfirmListener.onItemClick(v);
                }
            }
        });
    }

    /**
     * 设置取消按钮监听事件
     */
    public EFConfirmDialog setCancelListener(OnDialogClickListener mCancelListener) {
        this.mCancelListener = mCancelListener;
        return this;
    }

    /**
     * 设置确认按钮监听事件
     */
    public EFConfirmDialog setConfirmListener(OnDialogClickListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
        return this;
    }

    /**
     * 设置显示的内容
     */
    public EFConfirmDialog setContent(CharSequence content) {
        // Null or empty content clears the view to an empty string instead of keeping the old
        // text; initView must have run first, or mTextContent is still null.
        if (!TextUtils.isEmpty(content)) {
            mTextContent.setText(content);
        } else {
            mTextContent.setText("");
        }
        return this;
    }

    /**
     * 设置显示的标题
     */
    public EFConfirmDialog setTitle(String title) {
        // Same empty-to-blank rule as setContent, applied to the title view.
        if (!TextUtils.isEmpty(title)) {
            mTextTitle.setText(title);
        } else {
            mTextTitle.setText("");
        }
        return this;
    }


    public interface OnDialogClickListener {
        void onItemClick(View v);
    }

}
