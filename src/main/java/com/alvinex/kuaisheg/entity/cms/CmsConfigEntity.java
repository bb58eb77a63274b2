/*
 * Wraps one AuditEntity as ctl, starting with all flags false, and offers a single shared instance
 * that is created when the class loads.
 */
package com.alvinex.kuaisheg.entity.cms;

public class CmsConfigEntity {

    private static final CmsConfigEntity instance = new CmsConfigEntity();

    public static CmsConfigEntity getInstance() {
        return instance;
    }

    private AuditEntity ctl = new AuditEntity();

    public AuditEntity getCtl() {
        return ctl;
    }

    public void setCtl(AuditEntity ctl) {
        this.ctl = ctl;
    }
}
