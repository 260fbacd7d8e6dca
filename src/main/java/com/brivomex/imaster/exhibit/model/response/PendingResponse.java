/*
 * Holds one page of results, the paging figures that place that page, and the nested ListBean type
 * used for each row. Every figure is stored exactly as set, including the page number, size,
 * totals, row bounds, flags and navigation numbers. No method derives one figure from another or
 * checks that they agree. The row list and the page-number list are kept by reference, so the
 * getters return the very List objects the setters received, and changes through either side show
 * in both.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance is built empty and filled by
 * setters. Unlike OtherDataResponse, this class does not implement Serializable.
 */
public class PendingResponse {

    /**
     * startRow and endRow are plain ints with no rule tying them to pageNum or pageSize. Whoever
     * fills the object must set them, because nothing here computes them.
     */
    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * Because these field names begin with is, the accessors are isIsFirstPage and setIsFirstPage.
     * Bean introspection on them yields the property name isFirstPage, and renaming the field or
     * either accessor changes that name.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    /**
     * nextPage and prePage are independent of hasNextPage and hasPreviousPage. Setting nextPage to
     * 4 leaves hasNextPage false unless it is set separately.
     */
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    /**
     * size is separate from list.size(), and nothing updates it when the list is replaced or
     * changed. A list of 3 rows with size set to 10 still reports 10.
     */
    private int size;
    private int startRow;
    /**
     * An int, so it holds counts up to Integer.MAX_VALUE. Nothing compares it with pages or the
     * row count.
     */
    private int total;
    /**
     * Rows of this page. The field is null until setList is called, and an empty list is stored as
     * empty.
     */
    private List<ListBean> list;
    /**
     * Elements are boxed Integer, so the list may hold null entries. The lowercase p in
     * navigatepageNums carries into the accessor names and therefore into the derived property
     * name.
     */
    private List<Integer> navigatepageNums;

    public int getEndRow() {
        return endRow;
    }

    /**
     * Returns the stored List itself, not a copy. Adding or removing rows through the result
     * changes this object's list and leaves size unchanged.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSize() {
        return size;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Follows the pattern of is plus the field name, so the derived property stays hasNextPage.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Keeps the caller's List by reference. Later changes the caller makes to that List are
     * visible through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    /**
     * Stored by reference like setList, with no check that the numbers lie between
     * navigateFirstPage and navigateLastPage.
     */
    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A static nested class, so a row can be created without an enclosing PendingResponse. Its
     * implicit no-argument constructor builds an empty row that setters then fill.
     */
    public static class ListBean {

        private String acceptedStatus;
        private String auditStatus;
        private String createTime;
        private String createUser;
        /**
         * Both flags read false when never set, so an unset row reports deleted false and enabled
         * false alike.
         */
        private boolean deleted;
        private boolean enabled;
        private String exhibitionId;
        private boolean host;
        /**
         * id and meetingId are int, while exhibitionId, projectId and the user ids in this row are
         * String. An unset int reads 0.
         */
        private int id;
        private boolean limitStatus;
        private int meetingId;
        private String meetingStage;
        /**
         * personExhibitionUserId and shareExhibitionUserId are two unrelated strings, and nothing
         * in the row links or compares them.
         */
        private String personExhibitionUserId;
        private String personSubjectType;
        private String projectId;
        /**
         * Stored as given. Any int, including 0 or a negative, is accepted.
         */
        private int realLength;
        private boolean realjoin;
        private String shareExhibitionUserId;
        private String shareType;
        private String subjectType;
        private String txNumber;
        private String updateTime;
        private String updateUser;
        /**
         * The user-prefixed fields are plain text held on the row itself, not references to
         * another object. They keep whatever values the setters received until set again.
         */
        private String userCity;
        private String userCorporateName;
        private String userCountry;
        private String userEmail;
        private String userHeadImage;
        private String userMobile;
        private String userName;
        private String userProvince;

        public String getAcceptedStatus() {
            return acceptedStatus;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getExhibitionId() {
            return exhibitionId;
        }

        public int getId() {
            return id;
        }

        public int getMeetingId() {
            return meetingId;
        }

        public String getMeetingStage() {
            return meetingStage;
        }

        public String getPersonExhibitionUserId() {
            return personExhibitionUserId;
        }

        public String getPersonSubjectType() {
            return personSubjectType;
        }

        public String getProjectId() {
            return projectId;
        }

        public int getRealLength() {
            return realLength;
        }

        public String getShareExhibitionUserId() {
            return shareExhibitionUserId;
        }

        public String getShareType() {
            return shareType;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public String getTxNumber() {
            return txNumber;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getUserCorporateName() {
            return userCorporateName;
        }

        public String getUserCountry() {
            return userCountry;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProvince() {
            return userProvince;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isHost() {
            return host;
        }

        public boolean isLimitStatus() {
            return limitStatus;
        }

        /**
         * The lowercase j in realjoin carries into the accessor names isRealjoin and setRealjoin,
         * and therefore into the derived property name.
         */
        public boolean isRealjoin() {
            return realjoin;
        }

        public void setAcceptedStatus(String acceptedStatus) {
            this.acceptedStatus = acceptedStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setExhibitionId(String exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public void setHost(boolean host) {
            this.host = host;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitStatus(boolean limitStatus) {
            this.limitStatus = limitStatus;
        }

        public void setMeetingId(int meetingId) {
            this.meetingId = meetingId;
        }

        public void setMeetingStage(String meetingStage) {
            this.meetingStage = meetingStage;
        }

        public void setPersonExhibitionUserId(String personExhibitionUserId) {
            this.personExhibitionUserId = personExhibitionUserId;
        }

        public void setPersonSubjectType(String personSubjectType) {
            this.personSubjectType = personSubjectType;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setRealLength(int realLength) {
            this.realLength = realLength;
        }

        public void setRealjoin(boolean realjoin) {
            this.realjoin = realjoin;
        }

        public void setShareExhibitionUserId(String shareExhibitionUserId) {
            this.shareExhibitionUserId = shareExhibitionUserId;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public void setTxNumber(String txNumber) {
            this.txNumber = txNumber;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setUserCorporateName(String userCorporateName) {
            this.userCorporateName = userCorporateName;
        }

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setUserHeadImage(String userHeadImage) {
            this.userHeadImage = userHeadImage;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Stores the value as-is, null included, like every other setter in this row.
         */
        public void setUserProvince(String userProvince) {
            this.userProvince = userProvince;
        }
    }
}
