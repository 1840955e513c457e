/*
 * Serializable coin price list: an is_vip flag plus a CoinMap that splits CoinItem entries into
 * month and year lists. Each item pairs an rmb string with a coin count and a goods_id.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

public class GetCoinMapEntity implements Serializable {

    public int is_vip;
    public CoinMap coin_map;

    public int getIs_vip() {
        return is_vip;
    }

    public CoinMap getCoin_map() {
        return coin_map;
    }

    public static class CoinMap implements Serializable {

        public List<CoinItem> month;
        public List<CoinItem> year;

        public List<CoinItem> getMonth() {
            return month;
        }

        public List<CoinItem> getYear() {
            return year;
        }
    }

    public static class CoinItem implements Serializable {

        /**
         * A string, not a number, so the amount is carried as text without parsing.
         */
        public String rmb;
        public int coin;
        public int goods_id;

        public String getRmb() {
            return rmb;
        }

        public int getCoin() {
            return coin;
        }

        public int getGoods_id() {
            return goods_id;
        }
    }
}
