// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.entity;

/** The signed-in account. */
public class UserInfoBean {

    private final String openId;
    private final String name;
    private final String headImg;

    public UserInfoBean(String openId, String name, String headImg) {
        this.openId = openId;
        this.name = name;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return headImg;
    }
}
