/*
 * Pairs a PrizeEntity list, held by reference and null until set, with a draw count.
 */
package com.alvinex.kuaisheg.entity;

import java.util.List;

public class VipPondEntity {

    private List<PrizeEntity> pond;
    /**
     * Starts at 0, not null, so a new instance reads as having no draws left.
     */
    private Integer surplusTimes = 0;   //剩余抽奖次数

    public List<PrizeEntity> getPond() {
        return pond;
    }

    public Integer getSurplusTimes() {
        return surplusTimes;
    }

    public void setPond(List<PrizeEntity> pond) {
        this.pond = pond;
    }

    public void setSurplusTimes(Integer surplusTimes) {
        this.surplusTimes = surplusTimes;
    }
}
