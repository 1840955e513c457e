/*
 * One cell of a multi-type picture grid. getItemType returns fieldType, so the adapter chooses the
 * picture layout or the add-button layout from that same value.
 */
package com.draneria.newapp.http.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发布动态的图片格子, fieldType 1 为已选图片, 2 为添加按钮
 */
public class SendQuanEntity implements MultiItemEntity {

    private int fieldType;
    private String url;

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Changing fieldType through its setter also changes the layout type this reports.
     */
    @Override
    public int getItemType() {
        return fieldType;
    }
}
