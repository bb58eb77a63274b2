/*
 * Groups three lists for lottery configuration: broadcast entries, category names and products.
 * Setters store and getters return the same list objects with no copy, so changing a returned list
 * changes this entity, and an unset list stays null.
 */
package com.alvinex.kuaisheg.entity;

import java.util.List;

public class LotteryConfigEntity {

    private List<BroadcastEntity> broadcast;
    private List<String> category;
    private List<LotteryProductEntity> product;

    public List<BroadcastEntity> getBroadcast() {
        return broadcast;
    }

    public List<String> getCategory() {
        return category;
    }

    public List<LotteryProductEntity> getProduct() {
        return product;
    }

    public void setBroadcast(List<BroadcastEntity> broadcast) {
        this.broadcast = broadcast;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setProduct(List<LotteryProductEntity> product) {
        this.product = product;
    }
}
