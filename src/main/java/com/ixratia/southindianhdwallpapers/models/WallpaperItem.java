/*
 * Holds the fields the fragments set for one grid card. Only title, fileName and id can be read
 * back, through getImageName, getName and getPageNo, whose names differ from the fields they
 * return.
 */
package com.ixratia.southindianhdwallpapers.models;

public class WallpaperItem {

    private String type;
    private String title;
    private String source;
    private String category;
    private String description;
    /**
     * Boxed, so getPageNo returns null for an item whose id was never set, and unboxing that value
     * throws NullPointerException.
     */
    private Integer id;
    private String fileName;

    public String getImageName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getPageNo() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
