/*
 * Holds one page of an exhibitor's reception staff, with a flag telling whether another page
 * follows and a size value.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 展商接待人员 (one page).
 */
public class ReceptionDetailData {

    private List<ListBean> list;
    private boolean hasNextPage;
    /**
     * The count the server reports; nothing here computes it from list.
     */
    private int size;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getSize() {
        return size;
    }

    public static class ListBean {

        private String id;
        /**
         * The IM account used to chat with this staff member; it is null when the key is absent.
         */
        private String easemobAccount;
        private String name;
        private String post;
        private String headImage;

        public String getId() {
            return id;
        }

        public String getEasemobAccount() {
            return easemobAccount;
        }

        public String getName() {
            return name;
        }

        public String getPost() {
            return post;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
