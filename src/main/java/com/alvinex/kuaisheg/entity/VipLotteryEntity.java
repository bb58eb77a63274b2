/*
 * Describes one VIP lottery entry as plain fields: id, picture, title, value, a process count,
 * remaining times, and an enum status and pond type. There is no logic; each getter returns its
 * field unchanged.
 */
package com.alvinex.kuaisheg.entity;

import com.alvinex.kuaisheg.entity.constant.VipLotteryRecordStatusEnum;
import com.alvinex.kuaisheg.entity.constant.VipPondTypeEnum;

public class VipLotteryEntity {

    private Long id;
    private String pic;
    /**
     * process and surplusTimes are boxed Integers with no default, unlike VipPondEntity's
     * surplusTimes, which starts at 0, so here both are null until set.
     */
    private Integer process;
    /**
     * status and type are null until set; a switch on a null enum throws NullPointerException, so
     * check them before switching.
     */
    private VipLotteryRecordStatusEnum status;
    private Integer surplusTimes;
    private String title;
    private VipPondTypeEnum type;
    private String value;

    public Long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public Integer getProcess() {
        return process;
    }

    public VipLotteryRecordStatusEnum getStatus() {
        return status;
    }

    public Integer getSurplusTimes() {
        return surplusTimes;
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

    public void setProcess(Integer process) {
        this.process = process;
    }

    public void setStatus(VipLotteryRecordStatusEnum status) {
        this.status = status;
    }

    public void setSurplusTimes(Integer surplusTimes) {
        this.surplusTimes = surplusTimes;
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
