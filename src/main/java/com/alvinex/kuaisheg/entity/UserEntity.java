/*
 * Holds the signed-in user's profile and answers login, membership and source checks from its
 * fields. info() reads the JSON string stored under USER_KEY and lets fastjson fill a new instance
 * through the setters; when nothing is stored, the default "{}" yields an instance whose fields
 * are all null, so isLogin() is false. Each call parses again and returns a separate object, and
 * nothing in this class writes changes back to the store. The boolean checks tolerate null fields:
 * string checks call equals on the constant, and isVip() tests for null before unboxing.
 */
package com.alvinex.kuaisheg.entity;

import com.alibaba.fastjson.JSON;

import app.common.MmkvHolder;

/**
 * User profile kept as JSON under one MMKV key. Counts are boxed Longs, so any of them can
 * be null when the stored JSON lacks them.
 */
public class UserEntity {

    private static final String USER_KEY = "HSDD-USER";
    private static final String TAG = "UserEntity";

    /**
     * Callers that need several fields should keep the returned instance rather than call info()
     * repeatedly, since each call re-reads and re-parses the stored string.
     */
    public static UserEntity info() {
        return JSON.parseObject(MmkvHolder.getStore()
                .getString(USER_KEY, "{}"), UserEntity.class);
    }

    /**
     * Money-like values such as money, todayMoney and couponAmount are strings, while counts and
     * flags are Long; no conversion between them happens here.
     */
    private String avatar;
    private Long commentOrderCount;
    private String couponAmount;
    private Long couponCount;
    private String imgUrl;
    private String lastMonthMoney;
    private String mobile;
    private String money;
    private String monthMoney;
    private String nickName;
    private Long receiveOrderCount;
    private Long score;
    private String source;
    private String subsidyAmount;
    private String todayMoney;
    private String token;
    private Long unSendOrderCount;
    private Long unionTb;
    private Long unpaidOrderCount;
    private String yesterdayMoney;
    private String unreadCount;
    private Long userId;
    private Long vip;
    private Long vipLevel;
    private Long zeroBuy;

    public String getAvatar() {
        return avatar;
    }

    public Long getCommentOrderCount() {
        return commentOrderCount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public Long getCouponCount() {
        return couponCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLastMonthMoney() {
        return lastMonthMoney;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getReceiveOrderCount() {
        return receiveOrderCount;
    }

    public Long getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getToken() {
        return token;
    }

    public Long getUnSendOrderCount() {
        return unSendOrderCount;
    }

    public Long getUnionTb() {
        return unionTb;
    }

    public Long getUnpaidOrderCount() {
        return unpaidOrderCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getVip() {
        return vip;
    }

    public Long getVipLevel() {
        return vipLevel;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public Long getZeroBuy() {
        return zeroBuy;
    }

    /**
     * The three source checks are exclusive for a given value: source "BOX" makes only isBOX()
     * true, and a null or unknown source makes all three false.
     */
    public boolean isBOX() {
        return "BOX".equals(source);
    }

    public boolean isH5() {
        return "H5".equals(source);
    }

    /**
     * Both parts are needed: a userId with a null or empty token counts as logged out, and so does
     * a token with no userId. Example: userId 7 and token "" gives false.
     */
    public boolean isLogin() {
        return userId != null && token != null && !"".equals(token);
    }

    /**
     * isVIP() looks only at source, while isVip() below looks only at the numeric vip field, so
     * the two can disagree; for example, source "VIP" with vip 0 makes isVIP() true and isVip()
     * false.
     */
    public boolean isVIP() {
        return "VIP".equals(source);
    }

    /**
     * Only the exact value 1 counts: vip 1 gives true, while 0, 2 or null give false. Comparing
     * with the long literal unboxes the Long, which cannot throw because the null check runs
     * first.
     */
    public boolean isVip() {
        return vip != null && vip == 1L;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentOrderCount(Long commentOrderCount) {
        this.commentOrderCount = commentOrderCount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponCount(Long couponCount) {
        this.couponCount = couponCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLastMonthMoney(String lastMonthMoney) {
        this.lastMonthMoney = lastMonthMoney;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiveOrderCount(Long receiveOrderCount) {
        this.receiveOrderCount = receiveOrderCount;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnSendOrderCount(Long unSendOrderCount) {
        this.unSendOrderCount = unSendOrderCount;
    }

    public void setUnionTb(Long unionTb) {
        this.unionTb = unionTb;
    }

    public void setUnpaidOrderCount(Long unpaidOrderCount) {
        this.unpaidOrderCount = unpaidOrderCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVip(Long vip) {
        this.vip = vip;
    }

    public void setVipLevel(Long vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setYesterdayMoney(String yesterdayMoney) {
        this.yesterdayMoney = yesterdayMoney;
    }

    public void setZeroBuy(Long zeroBuy) {
        this.zeroBuy = zeroBuy;
    }
}
