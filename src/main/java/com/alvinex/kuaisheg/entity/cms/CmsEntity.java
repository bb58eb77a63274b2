package com.alvinex.kuaisheg.entity.cms;

import com.alibaba.fastjson.JSON;

public class CmsEntity {
    private String templateCode;

    private String data;

    /**
     * The stored data string parsed as a CMS config; null when no data is stored, so callers must
     * handle null.
     */
    public CmsConfigEntity getData() {
        return data == null ? null : JSON.parseObject(data, CmsConfigEntity.class);
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}
