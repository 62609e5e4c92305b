/*
 * Holds the name, source, type and thumbnail source of a file as plain fields with getters and
 * setters. UserBean.Content creates one for its headpicFileBean field, so that nested bean starts
 * out empty instead of null.
 */
package com.solsavex.mobliegps1.bean;

public class HeadpicFileBean {

    private String fileName;
    private String fileSrc;
    private String fileType;
    private String thumb_fileSrc;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileSrc(String fileSrc) {
        this.fileSrc = fileSrc;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setThumb_fileSrc(String thumb_fileSrc) {
        this.thumb_fileSrc = thumb_fileSrc;
    }

    public String getThumb_fileSrc() {
        return thumb_fileSrc;
    }

}
