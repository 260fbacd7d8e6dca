/*
 * Holds one page of a paged result of records: the page's position and navigation numbers, plus a
 * list of ListBean rows. The class only stores values, and nothing checks that the page numbers
 * agree with each other or with the list's size. ListBean is both a row that is read back and a
 * request object. It extends ExhIdRequest, getCmd names the add-record command, and its factories
 * build a row with either a given last-message time or the current one. The @Expose marks pick out
 * the fields Gson includes when it is set to require the annotation.
 */
package com.brivomex.imaster.exhibit.message.im.entity;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ImRecord {

    /**
     * Row and page numbers describe where this page sits in the full result, in whatever units the
     * data uses; none of them is derived here.
     */
    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    /**
     * The page's rows; null until set.
     */
    private List<ListBean> list;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    /**
     * Page numbers offered for page navigation, stored as given.
     */
    private List<Integer> navigatepageNums;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    private int size;
    private int startRow;
    private int total;

    public int getEndRow() {
        return endRow;
    }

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
     * Getter names keep the is prefix of the boolean properties, so hasNextPage pairs with
     * setHasNextPage and isFirstPage with setIsFirstPage. If Gson maps this class by reflection,
     * it goes by field names, so renaming a field changes the key it maps to.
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
     * A record row that also serves as a request object; getCmd supplies the request's command.
     */
    public static class ListBean extends ExhIdRequest {
        private Object createTime;
        private String createUser;
        private boolean deleted;
        private boolean enabled;
        private String id;
        @Expose
        private String position;
        /**
         * Times typed Object hold whatever value the data gives; no type is assumed.
         */
        private Object updateTime;
        private String updateUser;
        @Expose
        private String easemobAccount;
        @Expose
        private String fromImUser;
        @Expose
        private String name;
        @Expose
        private long lastMsgTime;
        @Expose
        private String avatar;

        /**
         * The static factories only forward to the matching constructors.
         */
        public static ListBean createBean(String fromImUser, String easemobAccount, String name) {
            return new ListBean(fromImUser, easemobAccount, name);
        }

        /**
         * Stamps lastMsgTime with the current time and leaves avatar null.
         */
        public ListBean(String fromImUser, String easemobAccount, String name) {
            this.easemobAccount = easemobAccount;
            this.fromImUser = fromImUser;
            this.name = name;
            lastMsgTime = System.currentTimeMillis();
        }

        public static ListBean createBean(String fromImUser, String easemobAccount, String name, String avatar, long lastMsgTime) {
            return new ListBean(fromImUser, easemobAccount, name, avatar, lastMsgTime);
        }

        /**
         * Keeps the caller's lastMsgTime and avatar as given.
         */
        public ListBean(String fromImUser, String easemobAccount, String name, String avatar, long lastMsgTime) {
            this.easemobAccount = easemobAccount;
            this.fromImUser = fromImUser;
            this.name = name;
            this.lastMsgTime = lastMsgTime;
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getCmd() {
            // Every ListBean reports the same command, API.IM_ADD_RECORD, whichever constructor
            // built it.
            return API.IM_ADD_RECORD;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getEasemobAccount() {
            return easemobAccount;
        }

        public String getFromImUser() {
            return fromImUser;
        }

        public String getId() {
            return id;
        }

        public long getLastMsgTime() {
            return lastMsgTime;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setEasemobAccount(String easemobAccount) {
            this.easemobAccount = easemobAccount;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setFromImUser(String fromImUser) {
            this.fromImUser = fromImUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastMsgTime(long lastMsgTime) {
            this.lastMsgTime = lastMsgTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }
    }
}
