/*
 * Binds to-do notices into rows: the invite time as given, a title built from titleFormat and the
 * subject name, and a list of content lines passed to NoticeTodoView. getContents flattens the
 * item's NoticeTodoData list into non-empty strings, and the detail view is registered as a child
 * click.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoData;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class NotifyTodoListAdapter extends BaseQuickAdapter<NoticeTodoDetailResponse, BaseViewHolder> {

    /**
     * Caller-supplied format whose one string placeholder is filled with the subject name;
     * String.format throws if the format asks for more arguments than that.
     */
    private String titleFormat;

    public NotifyTodoListAdapter(@Nullable List<NoticeTodoDetailResponse> data, String format) {
        super(R.layout.list_item_notify_todo, data);
        this.titleFormat = format;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTodoDetailResponse item) {
        helper.setText(R.id.tv_item_notify_time, item.getInviteTime())
                .addOnClickListener(R.id.tv_item_notify_invite_detail);

        NoticeTodoView todoView = helper.getView(R.id.nv_notice_content);
        String subjectName = item.getSubjectName();
        // A null subject becomes "" so the title never contains the word null; with the format "%s
        // plan", the result is " plan".
        if (subjectName == null) {
            subjectName = "";
        }
        todoView.setTitle(String.format(titleFormat, subjectName));
        todoView.setContent(getContents(item.getList()));

    }

    /**
     * Returns a new list that may be empty but is never null. Null items and items with null or
     * empty content are skipped, so items with contents "a", a null item and "" give just ["a"].
     */
    private List<String> getContents(List<NoticeTodoData> list) {
        List<String> contents = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return contents;
        }
        for (NoticeTodoData item : list) {
            if (item != null && !TextUtils.isEmpty(item.getContent())) {
                contents.add(item.getContent());
            }
        }
        return contents;
    }

}
