/*
 * Carries the details of one activity record together with a list of JoinUsers entries, each
 * describing one user. All outer fields are public, and the getters only return them; nothing
 * validates or converts the values. Time, cost and distance values stay as strings, and ints such
 * as has_apply and status pass through as given.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityDetailEntity implements Serializable {

    public String image;
    public String start_time;
    public String address;
    public String cost;
    public String end_time;
    public int has_apply;
    public String title;
    public int aid;
    public String content;
    public int status;
    public String desc;

    /**
     * Null unless assigned; getJoinUsers returns this reference as is.
     */
    public List<JoinUsers> joinUsers;


    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public String getCost() {
        return cost;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getHas_apply() {
        return has_apply;
    }

    public String getTitle() {
        return title;
    }

    public int getAid() {
        return aid;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public List<JoinUsers> getJoinUsers() {
        return joinUsers;
    }

    /**
     * An inner, non-static class, so each instance is bound to an enclosing ActivityDetailEntity,
     * and creating one elsewhere needs an outer instance.
     */
    public class JoinUsers implements Serializable {

        public int uid;
        public int gender;
        public String username;
        public int has_identity;
        public int age;
        public String constellation;
        public String latest_login_date;
        public String distance;
        /**
         * icon, is_invisible and need_msk have package access, so code outside this package reads
         * them only through the getters.
         */
        String icon;
        int is_invisible;

        int need_msk;

        public String getDistance() {
            return distance;
        }

        public String getLatest_login_date() {
            return latest_login_date;
        }

        public String getIcon() {
            return icon;
        }

        public int getUid() {
            return uid;
        }

        public int getGender() {
            return gender;
        }

        public String getConstellation() {
            return constellation;
        }

        public int getHas_identity() {
            return has_identity;
        }

        public int getAge() {
            return age;
        }

        public String getUsername() {
            return username;
        }

        public int getNeed_msk() {
            return need_msk;
        }

        public void setNeed_msk(int need_msk) {
            this.need_msk = need_msk;
        }

        /**
         * The accessor names drop the is_ prefix: getInvisible and setInvisible read and write
         * is_invisible.
         */
        public int getInvisible() {
            return is_invisible;
        }

        public void setInvisible(int is_invisible) {
            this.is_invisible = is_invisible;
        }

    }

}
