/*
 * Meeting dialog on BaseConfirmDialog with a text field and two buttons. The tv_meeting_notice
 * button logs joinMeeting_ok and closes the dialog. The tv_meeting_detail button acts only when a
 * listener is set: it logs joinMeeting_cancel and passes the trimmed input to the listener without
 * closing the dialog.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.BaseConfirmDialog;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;

public class MeetingDialog extends BaseConfirmDialog {

    private TextView mTextCancel, mTextConfirm;//取消、确认按钮

    private OnDialogClickListener mConfirmListener;
    private EditText editText;

    public MeetingDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_add_meeting;
    }

    @Override
    public void initView(View parent) {
        mTextCancel = parent.findViewById(R.id.tv_meeting_notice);
        mTextConfirm = parent.findViewById(R.id.tv_meeting_detail);
        editText = parent.findViewById(R.id.tv_dialog_ed);

        //加入会议
        mTextCancel.setOnClickListener(view -> {
            AppLogHelper.getInstance().trackEventWithParam("joinMeeting_ok", "", "");
            dimiss();
        });

        //取消
        mTextConfirm.setOnClickListener(view -> {
            if (null != mConfirmListener) {
                AppLogHelper.getInstance().trackEventWithParam("joinMeeting_cancel", "", "");
                // Leading and trailing spaces are removed, so an input of "  1234 " arrives as
                // "1234", and an empty field gives "".
                mConfirmListener.onItemClick(view, editText.getText().toString().trim());
            }
        });
    }

    /**
     * 设置确认按钮监听事件
     */
    public MeetingDialog setConfirmListener(OnDialogClickListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
        return this;
    }

    public interface OnDialogClickListener {
        void onItemClick(View view, String str);
    }

}
