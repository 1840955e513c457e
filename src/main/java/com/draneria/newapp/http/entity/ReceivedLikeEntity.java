/*
 * Serializable list of received-like entries, each ListBean giving uid, icon, username,
 * creation_time and a count. need_msk and is_self apply to the whole list, not to single entries.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

public class ReceivedLikeEntity implements Serializable {

    /**
     * 1 表示需要付费解锁, 头像模糊显示
     */
    public int need_msk;
    public int is_self;
    public List<ListBean> list;

    public int getNeed_msk() {
        return need_msk;
    }

    public int getIs_self() {
        return is_self;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        public int uid;
        public String icon;
        public String username;
        public String creation_time;
        /**
         * A per-entry int, separate from the size of the list.
         */
        public int count;

        public int getUid() {
            return uid;
        }

        public String getIcon() {
            return icon;
        }

        public String getUsername() {
            return username;
        }

        public String getCreation_time() {
            return creation_time;
        }

        public int getCount() {
            return count;
        }
    }
}
