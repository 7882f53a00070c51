/*
 * Serializable holder for one image, identified either by a URI string or by a resource ID, with a
 * selection flag and an optional file path.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.File;
import java.io.Serializable;

public class ImageBean implements Serializable
{
    String picUri;
    int picResID;

    /**
     * Returns only the last path segment, for example "/sdcard/pics/a.jpg" gives "a.jpg".
     * setFileName must run first, since new File(null) throws NullPointerException.
     */
    public String getFileName() {
        return new File(fileName).getName();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    String fileName;

    boolean selected;

    /**
     * Resource-ID form: picUri and fileName stay null and selected stays false.
     */
    public ImageBean(int picResID)
    {
        this.picResID = picResID;

    }

    public ImageBean(String picUri)
    {
        this.picUri = picUri;
    }

    public ImageBean(String picUri, boolean selected)
    {
        this.picUri = picUri;
        this.selected = selected;
    }

    public String getPicUri()
    {
        return picUri;
    }

    public void setPicUri(String picUri)
    {
        this.picUri = picUri;
    }

    public int getPicResID()
    {
        return picResID;
    }

    public void setPicResID(int picResID)
    {
        this.picResID = picResID;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

}
