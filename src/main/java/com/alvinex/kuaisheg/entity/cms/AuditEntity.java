/*
 * Holds four independent boolean flags, each false until a setter changes it; CmsConfigEntity
 * keeps one instance of this class as its ctl value.
 */
package com.alvinex.kuaisheg.entity.cms;

public class AuditEntity {
    /**
     * A parsed config that leaves out a flag keeps this false default, because the field
     * initializer runs whenever the object is constructed.
     */
    private boolean auditing = false;

    private boolean logInAd = false;

    private boolean constraintAD = false;

    private boolean warningAD = false;

    public boolean isAuditing() {
        return auditing;
    }

    public boolean isConstraintAD() {
        return constraintAD;
    }

    public boolean isLogInAd() {
        return logInAd;
    }

    public boolean isWarningAD() {
        return warningAD;
    }

    public void setAuditing(boolean auditing) {
        this.auditing = auditing;
    }

    public void setConstraintAD(boolean constraintAD) {
        this.constraintAD = constraintAD;
    }

    public void setLogInAd(boolean logInAd) {
        this.logInAd = logInAd;
    }

    public void setWarningAD(boolean warningAD) {
        this.warningAD = warningAD;
    }
}
