/*
 * Data holder for one prize of the VIP pond: id, picture, title, a VipPondTypeEnum type and a
 * string value, with a getter and setter for each field.
 */
package com.alvinex.kuaisheg.entity;

import com.alvinex.kuaisheg.entity.constant.VipPondTypeEnum;

/**
 * One prize of the VIP pond; every field is null until set.
 */
public class PrizeEntity {

    /**
     * A boxed Long, so an unset id stays null rather than zero.
     */
    private Long id;
    private String pic;
    private String title;
    private VipPondTypeEnum type;
    private String value;

    public Long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public VipPondTypeEnum getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(VipPondTypeEnum type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
