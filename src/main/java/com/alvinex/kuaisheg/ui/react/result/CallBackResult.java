/*
 * Holds one result message that RnResultModule parses from the JSON JavaScript sends. fastjson
 * fills the fields through these setters, and the getters drive the module's dispatch.
 */
package com.alvinex.kuaisheg.ui.react.result;

public class CallBackResult {

    /**
     * Defaults to DEFAULT, so JSON without a type matches no case in RnResultModule's switch.
     */
    private ResultTypeEnum type = ResultTypeEnum.DEFAULT;

    private String router;

    private String data;

    private int unreadNum;

    private int barIndex;

    /**
     * A Boolean rather than a boolean, so null can mean the message sets no bar visibility and the
     * bar is left as it is.
     */
    private Boolean showNavigationBar;

    public int getBarIndex() {
        return barIndex;
    }

    public String getData() {
        return data;
    }

    public String getRouter() {
        return router;
    }

    public Boolean getShowNavigationBar() {
        return showNavigationBar;
    }

    public ResultTypeEnum getType() {
        return type;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setBarIndex(int barIndex) {
        this.barIndex = barIndex;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setShowNavigationBar(Boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }

    public void setType(ResultTypeEnum type) {
        this.type = type;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

}
