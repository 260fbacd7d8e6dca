package com.brivomex.imaster.exhibit.model.response;

/**
 * One exhibition the user can enter (LoginResponse.exhibitionList, SelectExhibitionData.list),
 * shown as a row of the exhibition picker.
 */
public class ExhibitionListData {
    private String id;
    private String name;
    private String enName;
    private String exhibitionLogo;
    private String logo;
    private String startTime;
    private String endTime;
    private String address;
    private String enAddress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    /** The logo, under either of the names the backend uses. */
    public String getExhibitionLogo() {
        return exhibitionLogo != null ? exhibitionLogo : logo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getEnAddress() {
        return enAddress;
    }
}
