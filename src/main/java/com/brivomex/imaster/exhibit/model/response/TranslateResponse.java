/*
 * Holds a translation result whose fields Gson maps from the JSON keys from, to and trans_result.
 * getTransContent joins the translated segments into one string.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 翻译数据
 */
public class TranslateResponse implements Serializable {

    @SerializedName("from")
    private String from;//源语言
    @SerializedName("to")
    private String to;//目标语言
    @SerializedName("trans_result")
    private List<TranslateModel> transResult;//翻译后的结果

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * Joins each segment's getDst() text with newlines and skips empty segments that are not last.
     * The last segment is appended without a check and ends the loop by returning. For example,
     * segments "Hi", "" and "Yo" give "Hi\nYo". A null or empty list returns "".
     */
    public String getTransContent() {
        StringBuilder sb = new StringBuilder();

        if (!CollectionUtils.isNullOrEmpty(transResult)) {
            for (int i = 0; i < transResult.size(); i++) {
                if (i == transResult.size() - 1) {
                    sb.append(transResult.get(i).getDst());
                    return sb.toString();
                } else {
                    if (!TextUtils.isEmpty(transResult.get(i).getDst())) {
                        sb.append(transResult.get(i).getDst());
                        sb.append("\n");
                    }
                }
            }
        }
        return "";
    }

    public List<TranslateModel> getTransResult() {
        return transResult;
    }

    @Override
    public String toString() {
        return "TranslateResponse{" +
                "transResult=" + transResult +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                '}';
    }
}
