/*
 * Mutable holder for exchange_wx and system, both strings, and friend_apply, an int, each with a
 * plain getter and setter. Because the first two are strings, readers compare them as text, as in
 * "1".equals(getSystem()), not as numbers.
 */
package com.draneria.newapp.http.entity;

public class NewMsgEntity {

    private String exchange_wx;//交换微信 1 有未处理 0无未处理
    private String system;//系统消息 1 有未处理 0无未处理
    private int friend_apply;//好友申请未处理消息数量

    public String getExchange_wx() {
        return exchange_wx;
    }

    public void setExchange_wx(String exchange_wx) {
        this.exchange_wx = exchange_wx;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public int getFriend_apply() {
        return friend_apply;
    }

    public void setFriend_apply(int friend_apply) {
        this.friend_apply = friend_apply;
    }
}
