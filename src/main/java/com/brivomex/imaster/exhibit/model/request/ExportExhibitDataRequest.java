package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 导出展品数据 (mailed as Excel)
 */
public class ExportExhibitDataRequest extends ExhIdRequest {

    /** the filter labels of the list being exported */
    @Expose
    public String tags;

    /** where the file is mailed */
    @Expose
    public String email;

    public static ExportExhibitDataRequest createExportByTags(String tags, String email) {
        ExportExhibitDataRequest request = new ExportExhibitDataRequest();
        request.tags = tags;
        request.email = email;
        return request;
    }

    @Override
    public String getCmd() {
        return API.EXPORT_DATA_EXHIBIT;
    }
}
