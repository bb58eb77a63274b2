/*
 * Holds one winning record as flat fields: the winner's id, name and head image, the winning code,
 * the date key, and a copy of the product's id, title, picture and prices. Keeping the product
 * fields inline instead of nesting a LotteryProductEntity lets a record be read on its own.
 */
package com.alvinex.kuaisheg.entity;

public class LotteryWinRecordEntity {

    private String dateKey;
    private String headImg;
    private String lotteryCode;
    /**
     * Prices are strings, matching LotteryProductEntity, and are never parsed here.
     */
    private String originalPrice;
    private String pic;
    private String price;
    /**
     * Both ids are boxed Longs, so either is null when the source data lacks it; compare them with
     * equals, not ==, since == on Long compares references outside the small cached range.
     */
    private Long productId;
    private String productTitle;
    private Long userId;
    private String userName;

    public String getDateKey() {
        return dateKey;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLotteryCode() {
        return lotteryCode;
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

    public String getProductTitle() {
        return productTitle;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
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

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
