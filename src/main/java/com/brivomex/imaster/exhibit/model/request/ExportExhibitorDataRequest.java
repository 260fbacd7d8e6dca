package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 导出展商数据 (mailed as Excel)
 */
public class ExportExhibitorDataRequest extends ExhIdRequest {

    /** the filter labels of the list being exported */
    @Expose
    public String tags;

    /** where the file is mailed */
    @Expose
    public String email;

    public static ExportExhibitorDataRequest createExportByTags(String tags, String email) {
        ExportExhibitorDataRequest request = new ExportExhibitorDataRequest();
        request.tags = tags;
        request.email = email;
        return request;
    }

    @Override
    public String getCmd() {
        return API.EXPORT_DATA_EXHIBITOR;
    }
}
