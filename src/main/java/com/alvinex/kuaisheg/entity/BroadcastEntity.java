package com.alvinex.kuaisheg.entity;

/**
 * One line of the lottery broadcast, such as who won what; fields stay null until set.
 */
public class BroadcastEntity {

    private String headImg;
    private String content;
    private String userName;

    /**
     * Plain holder: set values aren't checked, and any field not set reads null.
     */
    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
