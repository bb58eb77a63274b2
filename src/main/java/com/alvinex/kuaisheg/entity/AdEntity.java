/*
 * Carries three strings, an ad type, a goods id and a platform, through plain getters and setters;
 * nothing is validated or defaulted, so each field stays null until set.
 */
package com.alvinex.kuaisheg.entity;

public class AdEntity {

    private String adType;   //	广告类型
    private String goodsId;  //	商品id
    private String platform;

    public String getAdType() {
        return adType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
