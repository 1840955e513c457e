/*
 * Carries two string lists, type_map and date_map; the getters return the stored lists themselves,
 * not copies.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityConfigEntity implements Serializable {

    public List<String> type_map;

    public List<String> date_map;

    public List<String> getType_map() {
        return type_map;
    }

    public List<String> getDate_map() {
        return date_map;
    }
}
