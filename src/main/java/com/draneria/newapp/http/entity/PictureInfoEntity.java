/*
 * Serializable pair of an int fileId and a String fileUrl, both filled through setters, with the
 * url read through getFileUrl.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

/**
 * 查看大图时传递的一张图片
 */
public class PictureInfoEntity implements Serializable {

    private int fileId;
    private String fileUrl;

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
