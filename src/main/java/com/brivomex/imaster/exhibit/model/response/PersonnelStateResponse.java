/*
 * Holds one page of personnel-state records together with the paging figures that place that page
 * within the whole result. Every member is a plain field behind a getter and a setter, and none is
 * computed from another, so values such as hasNextPage, pages or startRow are only as consistent
 * as whatever filled them. Each entry of list is a ListBean carrying one record's status flags,
 * meeting and exhibition identifiers, timestamps and user details.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance reads as every int 0, every
 * boolean false and both lists null until setters or a field-filling mapper assign them; a caller
 * seeing pageNum 0 cannot tell an unfilled response from a stored 0.
 */
public class PersonnelStateResponse {

    /**
     * startRow and endRow are kept as given; nothing here checks that startRow is at most endRow
     * or that the span between them matches size or the length of list.
     */
    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * isFirstPage and isLastPage are set one at a time and are not derived from pageNum and pages;
     * for a result with pageNum 1 and pages 1 the producer has to set both to true itself.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    /**
     * navigateFirstPage, navigateLastPage and navigatePages are stored independently of
     * navigatepageNums; no code here builds either from the other, so bounds of 3 and 7 are not
     * checked against a list holding 3, 4, 5, 6, 7.
     */
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    /**
     * nextPage and prePage are stored as given rather than computed as pageNum plus or minus one,
     * so they stay at 0 unless set.
     */
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    /**
     * size is not taken from list.size(); after setList the two can differ until setSize is also
     * called.
     */
    private int size;
    private int startRow;
    /**
     * total is an int, so it holds at most Integer.MAX_VALUE; a larger count from the source does
     * not fit this field.
     */
    private int total;
    /**
     * Null until setList is called, so code iterating the records needs a null check before the
     * loop.
     */
    private List<ListBean> list;
    private List<Integer> navigatepageNums;

    public int getEndRow() {
        return endRow;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * Under JavaBeans naming, isIsFirstPage and setIsFirstPage form a boolean property named
     * isFirstPage, the same as the field name, so bean-based and field-based access agree on that
     * name; the same holds for isIsLastPage.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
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
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this response.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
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

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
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
     * Keeps the passed list as is and touches no paging field, so size, startRow and endRow must
     * be updated separately to match.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    /**
     * One record of the page; every field is set only through its own setter, with no validation
     * of the status Strings, so any value the source sends is kept.
     */
    public static class ListBean {

        private String acceptedStatus;
        private String auditStatus;
        /**
         * createTime and updateTime are longs stored unchanged; no unit conversion or formatting
         * happens in this class.
         */
        private long createTime;
        private String createUser;
        /**
         * deleted, enabled, host, limitStatus and realJoin are primitives, so a record whose
         * source omits one reads it as false rather than as unknown.
         */
        private boolean deleted;
        private boolean enabled;
        private String exhibitionId;
        private boolean host;
        /**
         * id and meetingId are ints while exhibitionId, projectId and the two ExhibitionUserId
         * fields are Strings, so comparing across them needs a conversion.
         */
        private int id;
        private boolean limitStatus;
        private int meetingId;
        private String meetingStage;
        private String personExhibitionUserId;
        private String personSubjectType;
        private String projectId;
        private boolean realJoin;
        private int realLength;
        private String shareExhibitionUserId;
        private String shareType;
        private String subjectType;
        private String txNumber;
        private long updateTime;
        private String updateUser;
        /**
         * The user-prefixed fields are independent Strings that default to null; no fallback
         * between userName and userEnName, or between the corporate names, is applied here.
         */
        private String userCity;
        private String userCorporateEnName;
        private String userCorporateName;
        private String userCountry;
        private String userEmail;
        private String userEnName;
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

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getExhibitionId() {
            return exhibitionId;
        }

        public boolean isHost() {
            return host;
        }

        public int getId() {
            return id;
        }

        public boolean isLimitStatus() {
            return limitStatus;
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

        public boolean isRealJoin() {
            return realJoin;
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

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getUserCorporateEnName() {
            return userCorporateEnName;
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

        public String getUserEnName() {
            return userEnName;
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

        public void setAcceptedStatus(String acceptedStatus) {
            this.acceptedStatus = acceptedStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCreateTime(long createTime) {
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

        public void setRealJoin(boolean realJoin) {
            this.realJoin = realJoin;
        }

        public void setRealLength(int realLength) {
            this.realLength = realLength;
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

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setUserCorporateEnName(String userCorporateEnName) {
            this.userCorporateEnName = userCorporateEnName;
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

        public void setUserEnName(String userEnName) {
            this.userEnName = userEnName;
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

        public void setUserProvince(String userProvince) {
            this.userProvince = userProvince;
        }
    }
}
