package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 骄莺圈动态
 */
public class QuanListEntity implements Serializable {

    public int mid;
    public int uid;
    public String username;
    public String icon;
    public int has_identity;
    /**
     * Already formatted text, kept as a string and not as a date value.
     */
    public String format_time;
    /**
     * unicode 编码的正文
     */
    public String text;
    public int reply_num;
    /**
     * A separate count, so it need not match the size of rating_icons.
     */
    public int rating_num;
    /**
     * 1 表示我已点赞
     */
    public int has_rating;
    /**
     * All three lists are null unless assigned, because nothing here creates empty ones.
     */
    public List<String> images;
    public List<IconBean> rating_icons;
    public List<Replys> replys;

    public int getMid() {
        return mid;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getIcon() {
        return icon;
    }

    public int getHas_identity() {
        return has_identity;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getText() {
        return text;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getRating_num() {
        return rating_num;
    }

    public int getHas_rating() {
        return has_rating;
    }

    public List<String> getImages() {
        return images;
    }

    public List<IconBean> getRating_icons() {
        return rating_icons;
    }

    /**
     * Stores the given reference without copying it, so later changes to the passed list show
     * through here.
     */
    public void setRating_icons(List<IconBean> rating_icons) {
        this.rating_icons = rating_icons;
    }

    public List<Replys> getReplys() {
        return replys;
    }

    /**
     * 点赞人头像
     */
    public static class IconBean implements Serializable {

        /**
         * Both fields are public and also have setters, so a bean can be built in code with the
         * no-arg constructor.
         */
        public int uid;
        public String icon;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * 评论, toUid 为 0 且 toUsername 为空时是对动态的评论, 否则是回复 toUsername
     */
    public static class Replys implements Serializable {

        public int uid;
        public String mutualhelp;
        public int toUid;
        public int mhid;
        public String toUsername;
        public String username;

        /**
         * Java drops the default constructor once any constructor is declared, so this one keeps
         * no-arg creation possible for parsers that use reflection.
         */
        public Replys() {
        }

        /**
         * Arguments are positional, and toUsername and username are both strings, so swapping them
         * still compiles but reverses who replies to whom. Pass toUid 0 and no toUsername to build
         * a comment on the post itself.
         */
        public Replys(int uid, String mutualhelp, int toUid, int mhid, String toUsername, String username) {
            this.uid = uid;
            this.mutualhelp = mutualhelp;
            this.toUid = toUid;
            this.mhid = mhid;
            this.toUsername = toUsername;
            this.username = username;
        }

        public int getUid() {
            return uid;
        }

        public String getMutualhelp() {
            return mutualhelp;
        }

        public int getToUid() {
            return toUid;
        }

        public int getMhid() {
            return mhid;
        }

        public String getToUsername() {
            return toUsername;
        }

        public String getUsername() {
            return username;
        }
    }
}
