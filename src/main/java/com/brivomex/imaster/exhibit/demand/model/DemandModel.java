package com.brivomex.imaster.exhibit.demand.model;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the demand (business-circle post) editor has collected so far, carried between the label
 * filter, the exhibitor picker and the editor as the Serializable extra "demandModel" and kept in
 * the saved state. Every list starts empty (callers clear, size and cast them to ArrayList).
 */
public class DemandModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Labels and questions chosen in the filter (tag filter of the exhibitor picker). */
    public ArrayList<FilterExhibitorData> labelsAndQuestions = new ArrayList<>();

    public List<String> exhibitorIds = new ArrayList<>();
    public List<String> exhibitorNames = new ArrayList<>();
    /** Names and ids of the exhibitors the post is addressed to, index-aligned. */
    public List<String> attrNames = new ArrayList<>();
    public List<String> actorIds = new ArrayList<>();
    public List<String> selectedNames = new ArrayList<>();
    /** Labels chosen in FilterV2Activity: the post's audience tags (its questionList). */
    public List<FilterExhibitorData> exhibitors = new ArrayList<>();

    public String content;
    public String messageTypeId;
    public String messageTypeName;
    public String videoPath;
    public String thumbUrl;

    public List<ImageItem> images = new ArrayList<>();
    public List<File> imageFiles = new ArrayList<>();
    public StringBuilder pathBuilder = new StringBuilder();
    /** -1 nothing picked, 0 images, 1 video. */
    public int mediaType = -1;

    /**
     * Empties everything (the lists are cleared in place, so holders of them see the change).
     */
    public void reset() {
        labelsAndQuestions.clear();
        exhibitorIds.clear();
        exhibitorNames.clear();
        attrNames.clear();
        actorIds.clear();
        selectedNames.clear();
        exhibitors.clear();
        content = null;
        messageTypeId = null;
        messageTypeName = null;
        videoPath = null;
        thumbUrl = null;
        images.clear();
        imageFiles.clear();
        pathBuilder.setLength(0);
        mediaType = -1;
    }

    @Override
    public String toString() {
        return "DemandModel{labelsAndQuestions=" + labelsAndQuestions.size()
                + ", exhibitorIds=" + exhibitorIds
                + ", exhibitorNames=" + exhibitorNames
                + ", attrNames=" + attrNames
                + ", actorIds=" + actorIds
                + ", selectedNames=" + selectedNames
                + ", exhibitors=" + exhibitors.size()
                + ", content='" + content + '\''
                + ", messageTypeId='" + messageTypeId + '\''
                + ", messageTypeName='" + messageTypeName + '\''
                + ", videoPath='" + videoPath + '\''
                + ", thumbUrl='" + thumbUrl + '\''
                + ", images=" + images.size()
                + ", imageFiles=" + imageFiles.size()
                + ", mediaType=" + mediaType + '}';
    }
}
