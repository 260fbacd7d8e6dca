package com.brivomex.imaster.exhibit.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One chosen filter: a question and the answers picked for it. Requests send questionId and
 * answerIds (as questionList); tagNames is kept for display only and is not sent. Serializable
 * too: the post editor carries it inside its DemandModel extra.
 */
public class FilterExhibitorData implements Parcelable, java.io.Serializable {

    @Expose
    public String questionId;
    @Expose
    public List<String> answerIds;
    public List<String> tagNames;

    public FilterExhibitorData() {
    }

    protected FilterExhibitorData(Parcel in) {
        questionId = in.readString();
        answerIds = in.createStringArrayList();
        tagNames = in.createStringArrayList();
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswerIds(List<String> answerIds) {
        this.answerIds = answerIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeStringList(answerIds);
        dest.writeStringList(tagNames);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterExhibitorData> CREATOR = new Creator<FilterExhibitorData>() {
        @Override
        public FilterExhibitorData createFromParcel(Parcel in) {
            return new FilterExhibitorData(in);
        }

        @Override
        public FilterExhibitorData[] newArray(int size) {
            return new FilterExhibitorData[size];
        }
    };
}
