/*
 * Meeting exit sheet with leave, end and cancel actions. onCreate sets the layout and then calls
 * initView, which hides the end button unless the dialog was built for a host; cancel dismisses,
 * while leave and end only call the listener and leave closing the dialog to it.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;

public class ExitMeetingDialog extends Dialog {

    private TextView mTextLeave, mTextExit, mTextCancel;//退出会议\结束会议\取消按钮

    private OnDialogClickListener mConfirmListener;

    private boolean isHost;


    public ExitMeetingDialog(Context context, boolean isHost) {
        super(context);
        this.isHost=isHost;
    }

    /**
     * Relies on setContentView having run first, because findViewById searches the dialog's
     * content; onCreate calls the two in that order.
     */
    public void initView() {
        mTextLeave = findViewById(R.id.tv_leave);
        mTextExit = findViewById(R.id.tv_exit);
        mTextCancel = findViewById(R.id.tv_cancel);
        if(isHost){
            mTextExit.setVisibility(View.VISIBLE);
        }else{
            mTextExit.setVisibility(View.GONE);
        }

        //取消
        mTextCancel.setOnClickListener(view -> dismiss());

        //离开会议监听
        mTextLeave.setOnClickListener(view -> {
            if (null != mConfirmListener) {
                mConfirmListener.onLeaveClick();
            }
        });
        //结束会议监听
        mTextExit.setOnClickListener(view -> {
            if (null != mConfirmListener) {
                mConfirmListener.onExitClick();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_meeting);
        initView();
    }

    /**
     * Can be set before or after the dialog is shown, since the handlers read the field on each
     * click.
     */
    public ExitMeetingDialog setConfirmListener(OnDialogClickListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
        return this;
    }


    public interface OnDialogClickListener {
        void onLeaveClick();
        void onExitClick();
    }

}
