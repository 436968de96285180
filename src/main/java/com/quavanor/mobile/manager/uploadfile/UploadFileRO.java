/*
 * Holds the url an upload returned; only this package can construct it.
 */
package com.quavanor.mobile.manager.uploadfile;

/**
 * 上传文件结果
 */
public class UploadFileRO {
    private String url;

    UploadFileRO(String url) {
        this.url = url;
    }

    /**
     * 获取上传后图片的url
     */
    public String getUrl() {
        return url;
    }
}
