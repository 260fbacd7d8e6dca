/*
 * Holds one order record as plain fields, each with a getter and a setter. No method checks or
 * transforms a value, so a field never set keeps Java's default: null for strings, 0 for numbers
 * and false for booleans. None of its fields carry @Expose, unlike the request classes.
 */
package com.brivomex.imaster.exhibit.model.response;

public class AddOrderResponse {
    private String id;
    private String orderId;
    private String userId;
    private String productId;
    private String userName;
    private String userCompany;
    private String employeeId;
    private String exhibitorId;
    private String exhibitorName;
    private String exhibitionId;
    private String productName;
    /**
     * English names are kept alongside the other exhibitor and product names. Nothing in this
     * class picks one over the other.
     */
    private String exhibitorEnName;
    private String productEnName;
    /**
     * status, assigned and deleted are primitive booleans read through isX getters. An absent
     * value reads as false and cannot be told apart from an explicit false.
     */
    private boolean status;
    private boolean assigned;
    /**
     * Timestamps are plain longs with no unit or conversion applied here, and unset ones read as
     * 0.
     */
    private long createTime;
    private long updateTime;
    private String remark;
    /**
     * num is a primitive int, so an order whose quantity was never set reports 0.
     */
    private int num;
    private String employeeName;
    private boolean deleted;

    /**
     * Setters store the argument as is, with no null, empty or range checks, and the last call
     * wins.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setExhibitorEnName(String exhibitorEnName) {
        this.exhibitorEnName = exhibitorEnName;
    }

    public String getExhibitorEnName() {
        return exhibitorEnName;
    }

    public void setProductEnName(String productEnName) {
        this.productEnName = productEnName;
    }

    public String getProductEnName() {
        return productEnName;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the raw flag. This class gives the flag no further meaning.
     */
    public boolean isStatus() {
        return status;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

}
