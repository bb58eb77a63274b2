package com.alvinex.kuaisheg.entity.cms;

public class CmsEntity {
    private String templateCode;

    private String data;

    /**
     * Always returns null and ignores the stored data string, so callers must handle null.
     */
    public CmsConfigEntity getData() {
        return null;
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
