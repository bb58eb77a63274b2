/*
 * Describes one lottery product as plain fields with getters and setters, including the current
 * user's join status, which starts as not joined.
 */
package com.alvinex.kuaisheg.entity;

import com.alvinex.kuaisheg.entity.constant.JoinStatusEnum;

public class LotteryProductEntity {

    private String category;
    /**
     * Boxed, so it is null when never set; unboxing it without a check would throw
     * NullPointerException.
     */
    private Integer joinCount;
    /**
     * Defaults to UN_JOIN so an instance whose status is never set, for example when parsed JSON
     * omits it, still reports a value instead of null; calling setJoinStatus(null) does clear it.
     */
    private JoinStatusEnum joinStatus = JoinStatusEnum.UN_JOIN;
    /**
     * Both prices are kept as strings exactly as received; nothing here parses or compares them,
     * so any arithmetic must convert them first.
     */
    private String originalPrice;
    private String pic;
    private String price;
    private Long productId;
    private String shortTitle;
    private String showJoined;
    private String title;

    public String getCategory() {
        return category;
    }

    public Integer getJoinCount() {
        return joinCount;
    }

    public JoinStatusEnum getJoinStatus() {
        return joinStatus;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public Long getProductId() {
        return productId;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getShowJoined() {
        return showJoined;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setJoinCount(Integer joinCount) {
        this.joinCount = joinCount;
    }

    public void setJoinStatus(JoinStatusEnum joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setShowJoined(String showJoined) {
        this.showJoined = showJoined;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
