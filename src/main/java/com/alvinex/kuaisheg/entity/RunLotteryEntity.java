/*
 * Carries the state of one lottery run: a countdown, the open date key and lottery code, the
 * products on offer, the user's entries and winning codes, past win records, broadcast entries and
 * an amount. Only isRun() derives anything; every other member just stores or returns a field, and
 * lists are held by reference.
 */
package com.alvinex.kuaisheg.entity;

import java.util.List;

public class RunLotteryEntity {

    private Integer amount;
    private List<BroadcastEntity> broadcast;
    /**
     * Seconds left before the run; isRun() reads it and treats null the same as zero.
     */
    private Integer countDownSecond;
    private String lotteryCode;
    private String openDateKey;
    private List<LotteryProductEntity> product;
    private List<LotteryUserProductEntity> userLottery;
    private List<String> userWinCode;
    private List<LotteryWinRecordEntity> winRecords;

    public Integer getAmount() {
        return amount;
    }

    public List<BroadcastEntity> getBroadcast() {
        return broadcast;
    }

    public Integer getCountDownSecond() {
        return countDownSecond;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public String getOpenDateKey() {
        return openDateKey;
    }

    public List<LotteryProductEntity> getProduct() {
        return product;
    }

    public List<LotteryUserProductEntity> getUserLottery() {
        return userLottery;
    }

    public List<String> getUserWinCode() {
        return userWinCode;
    }

    public List<LotteryWinRecordEntity> getWinRecords() {
        return winRecords;
    }

    /**
     * True once the countdown is missing or has reached zero or below: null gives true, 0 gives
     * true, -3 gives true, 5 gives false. The null check comes first so the <= comparison never
     * unboxes a null.
     */
    public boolean isRun() {
        return countDownSecond == null || countDownSecond <= 0;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBroadcast(List<BroadcastEntity> broadcast) {
        this.broadcast = broadcast;
    }

    public void setCountDownSecond(Integer countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public void setOpenDateKey(String openDateKey) {
        this.openDateKey = openDateKey;
    }

    public void setProduct(List<LotteryProductEntity> product) {
        this.product = product;
    }

    public void setUserLottery(List<LotteryUserProductEntity> userLottery) {
        this.userLottery = userLottery;
    }

    public void setUserWinCode(List<String> userWinCode) {
        this.userWinCode = userWinCode;
    }

    public void setWinRecords(List<LotteryWinRecordEntity> winRecords) {
        this.winRecords = winRecords;
    }
}
