/*
 * Carries one product's detail data, covering exhibitor, booth, counters, media, flags and nested
 * lists, and derives a few views from it. getAllLables turns questionList into display labels,
 * getProductLongImage and getProductIcon split comma-separated image fields into lists, and
 * disableCircleGroup, disableIm and isInvite all answer from currentExhibition, which starts true.
 * productList can hold further ProductDetailResponse objects of the same shape.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailResponse {

    /**
     * pdtId, id and pdtKey are separate Strings; none is derived from another, so each must be
     * filled on its own.
     */
    private String pdtId;
    /**
     * productPv and productUv are boxed Integers that can be null, and unboxing a null one into an
     * int throws NullPointerException; pageView and uniqueVisitor are primitives that read 0 when
     * unset.
     */
    private Integer productPv;
    private Integer productUv;
    private String collectionId;
    private String liveId;
    private String id;
    private boolean collected;
    private String exhibitionBoothNumber;
    private String exhibitionBoothPart;
    private String exhibitionFloor;
    private String exhibitorEnName;
    private String exhibitorId;
    private String exhibitorName;
    private String icon;
    private String iconUrl;
    /**
     * inPool, spotTrading and customizationServices are Boolean objects with three states; their
     * getters return null when unset, so a condition such as if (getSpotTrading()) throws
     * NullPointerException in that case.
     */
    private Boolean inPool;
    private String productEnName;
    private String productIntro;
    private String piiic;//详情图片(大图)，多个以逗号分隔
    private String productName;
    private String atrId;
    private String atrName;
    private String atrLogo;
    private String productIdentification;//编号
    private Boolean spotTrading;//是否支持交易
    private Boolean customizationServices;//是否支持定制服务
    private String bthCode;
    /**
     * The explicit 0 equals the int default; pageView is kept apart from productPv and nothing
     * here copies one into the other.
     */
    private int pageView = 0;//浏览量
    private int uniqueVisitor;//独立访客数
    private String imUserName;
    private Integer scope;
    /**
     * Starts true, so until setCurrentExhibition(false) is called disableCircleGroup and disableIm
     * return true and isInvite returns true whatever invite holds.
     */
    private boolean currentExhibition = true;//是否为当前展会
    private boolean invite;//判断是否接受过邀请
    private boolean liveState;//直播间是否存在联系人，默认false
    private List<String> tagName;

    private String videoUrl;
    private String atrCountry;
    private String atrProvince;
    private String atrCity;
    private String pdtIntro;
    private String webUrl;
    private String pdtKey;
    private String minOrderQuantity;//最小订货量
    private String pdtBrand;
    private List<ExhibitorDetailInfo> details;
    /**
     * questionList is the only input to getAllLables; getQuestionList returns the stored list
     * itself, so edits made through it change the labels built later.
     */
    private List<ExbitionRecommendQuestionList> questionList;
    private String previewImageUrl;
    /**
     * Nests further products of this same type; the list is stored and returned as given, with no
     * depth limit or copy.
     */
    private List<ProductDetailResponse> productList;

    /**
     * Builds one label per question that has a non-empty alias name and at least one answer: the
     * question alias, a full-width colon, then the answer aliases joined by '/'. For a question
     * aliased Size with answers S and M the label is Size：S/M. Questions lacking either part are
     * skipped, so the result may be an empty list, whereas a null or empty questionList returns
     * null; callers must handle both.
     */
    public List<String> getAllLables() {
        if (CollectionUtils.isNullOrEmpty(questionList)) return null;
        List<String> lables = new ArrayList<>();
        for (ExbitionRecommendQuestionList item : questionList) {
            if (CollectionUtils.isNullOrEmpty(item.getAnswerList()) || TextUtils.isEmpty(item.getAliasName()))
                continue;
            List<ExbitionRecommendQuestionList.AnswerListBean> answerList = item.getAnswerList();
            StringBuilder builder = new StringBuilder();
            builder.append(item.getAliasName()).append("：");
            // An answer whose alias is null is appended as the text null, since
            // StringBuilder.append writes a null String that way.
            for (ExbitionRecommendQuestionList.AnswerListBean i : answerList) {
                builder.append(i.getAliasName()).append("/");
            }
            String title = builder.toString();
            // Removes the one '/' the loop leaves after the last answer, so Size：S/M/ becomes
            // Size：S/M.
            if (!TextUtils.isEmpty(title) && title.endsWith("/"))
                title = title.substring(0, title.length() - 1);
            lables.add(title);
        }
        return lables;
    }

    /**
     * 是否禁用圈子和群组
     */
    public boolean disableCircleGroup() {
        // Returns currentExhibition unchanged: a product of the current exhibition, the default,
        // reports true, and one marked otherwise reports false.
        return currentExhibition;
    }

    /**
     * 是否禁用IM ，false=可用
     */
    public boolean disableIm() {
        // Reads the same single field as disableCircleGroup, so the two always return the same
        // value.
        return currentExhibition;
    }


    public String getPdtId() {
        return pdtId;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAtrCountry() {
        return atrCountry;
    }

    public void setAtrCountry(String atrCountry) {
        this.atrCountry = atrCountry;
    }

    public String getAtrProvince() {
        return atrProvince;
    }

    public void setAtrProvince(String atrProvince) {
        this.atrProvince = atrProvince;
    }

    public String getAtrCity() {
        return atrCity;
    }

    public void setAtrCity(String atrCity) {
        this.atrCity = atrCity;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public List<ExhibitorDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<ExhibitorDetailInfo> details) {
        this.details = details;
    }

    public List<ExbitionRecommendQuestionList> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ExbitionRecommendQuestionList> questionList) {
        this.questionList = questionList;
    }

    /**
     * getIsCollect and isCollected both return collected; setCollected is its only setter.
     */
    public boolean getIsCollect() {
        return collected;
    }

    public boolean getLiveState() {
        return liveState;
    }

    public void setLiveState(boolean liveState) {
        this.liveState = liveState;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getUniqueVisitor() {
        return uniqueVisitor;
    }

    public void setUniqueVisitor(int uniqueVisitor) {
        this.uniqueVisitor = uniqueVisitor;
    }

    public String getExhibitionBoothNumber() {
        return exhibitionBoothNumber;
    }

    public void setExhibitionBoothNumber(String exhibitionBoothNumber) {
        this.exhibitionBoothNumber = exhibitionBoothNumber;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public boolean isInvite() {
        // True when invite is set or the product is in the current exhibition; with invite false
        // and currentExhibition true it still returns true, so setInvite(false) alone cannot make
        // it false.
        return invite || currentExhibition;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public String getExhibitionBoothPart() {
        return exhibitionBoothPart;
    }

    public void setExhibitionBoothPart(String exhibitionBoothPart) {
        this.exhibitionBoothPart = exhibitionBoothPart;
    }

    /**
     * Apart from the inline initialisers, pageView 0 and currentExhibition true, every field
     * starts at its type's default: null for objects, 0 for ints, false for booleans.
     */
    public ProductDetailResponse() {

    }

    public String getExhibitionFloor() {
        return exhibitionFloor;
    }

    public void setExhibitionFloor(String exhibitionFloor) {
        this.exhibitionFloor = exhibitionFloor;
    }

    public String getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    public String getPdtKey() {
        return pdtKey;
    }

    public void setPdtKey(String pdtKey) {
        this.pdtKey = pdtKey;
    }

    public String getPdtIntro() {
        return pdtIntro;
    }

    public void setPdtIntro(String pdtIntro) {
        this.pdtIntro = pdtIntro;
    }

    public String getPdtBrand() {
        return pdtBrand;
    }

    public void setPdtBrand(String pdtBrand) {
        this.pdtBrand = pdtBrand;
    }

    public String getPdtName() {
        return pdtName;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    /**
     * An ordinary instance field despite sitting among the accessors; productName is a different
     * field with its own accessors, so setting one leaves the other untouched.
     */
    private String pdtName;

    public String getProductIdentification() {
        return productIdentification;
    }

    public void setProductIdentification(String productIdentification) {
        this.productIdentification = productIdentification;
    }

    public Boolean getCustomizationServices() {
        return customizationServices;
    }

    public void setCustomizationServices(Boolean customizationServices) {
        this.customizationServices = customizationServices;
    }

    public String getAtrId() {
        return atrId;
    }

    public void setAtrId(String atrId) {
        this.atrId = atrId;
    }

    public String getAtrName() {
        return atrName;
    }

    public void setAtrName(String atrName) {
        this.atrName = atrName;
    }

    public String getAtrLogo() {
        return atrLogo;
    }

    public void setAtrLogo(String atrLogo) {
        this.atrLogo = atrLogo;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getExhibitorEnName() {
        return exhibitorEnName;
    }

    public void setExhibitorEnName(String exhibitorEnName) {
        this.exhibitorEnName = exhibitorEnName;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getInPool() {
        return inPool;
    }

    public void setInPool(Boolean inPool) {
        this.inPool = inPool;
    }

    public String getProductEnName() {
        return productEnName;
    }

    public void setProductEnName(String productEnName) {
        this.productEnName = productEnName;
    }

    public String getProductIntro() {
        return productIntro;
    }

    public void setProductIntro(String productIntro) {
        this.productIntro = productIntro;
    }

    /**
     * 多个图片以逗号分隔
     */
    public List<String> getProductLongImage() {
        // Returns null when piiic is null or empty, otherwise a new list each call: a,b,c gives
        // three entries and a single value gives one. split drops trailing empty strings, so a,b,
        // gives two entries, while a,,b keeps an empty middle entry; no trimming is done, so a, b
        // yields a second entry with a leading space.
        List<String> images = null;
        if (!TextUtils.isEmpty(piiic)) {
            images = new ArrayList<>();
            // The contains check only picks between split and a direct add; for a value without
            // commas split would also return that value alone.
            if (piiic.contains(","))
                images.addAll(Arrays.asList(piiic.split(",")));
            else
                images.add(piiic);
        }
        return images;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getScope() {
        return scope;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
    }

    public Integer getProductPv() {
        return productPv;
    }

    public void setProductPv(Integer productPv) {
        this.productPv = productPv;
    }

    public Integer getProductUv() {
        return productUv;
    }

    public void setProductUv(Integer productUv) {
        this.productUv = productUv;
    }

    /**
     * 多个图片逗号分隔
     */
    public List<String> getProductIcon() {
        // Same splitting as getProductLongImage, applied to iconUrl; the separate icon field is
        // never read here, and null is returned when iconUrl is null or empty.
        List<String> images = null;
        if (!TextUtils.isEmpty(iconUrl)) {
            images = new ArrayList<>();
            if (iconUrl.contains(","))
                images.addAll(Arrays.asList(iconUrl.split(",")));
            else
                images.add(iconUrl);
        }
        return images;
    }

    public Boolean getSpotTrading() {
        return spotTrading;
    }

    public void setSpotTrading(Boolean spotTrading) {
        this.spotTrading = spotTrading;
    }

    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    /**
     * This setter is the only way to change the flag that disableCircleGroup, disableIm and
     * isInvite depend on.
     */
    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    public String getBthCode() {
        return bthCode;
    }

    public void setBthCode(String bthCode) {
        this.bthCode = bthCode;
    }

    public List<ProductDetailResponse> getProductList() {
        return productList;
    }

    /**
     * Keeps the passed list itself, so later changes to that list show through getProductList.
     */
    public void setProductList(List<ProductDetailResponse> productList) {
        this.productList = productList;
    }
}
