/*
 * Pairs one LotteryProductEntity with a list of code strings for it; both are stored and returned
 * by reference, and either may be null.
 */
package com.alvinex.kuaisheg.entity;

import java.util.List;

public class LotteryUserProductEntity {

    private List<String> code;
    private LotteryProductEntity product;

    public List<String> getCode() {
        return code;
    }

    public LotteryProductEntity getProduct() {
        return product;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }

    public void setProduct(LotteryProductEntity product) {
        this.product = product;
    }
}
