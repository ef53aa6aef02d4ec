package com.priraro.app.base.tile;

import java.io.Serializable;

/**
 * The generic tile every list, shelf and banner entry builds on: a name, an optional heading text,
 * an image (a remote imageUrl, or a local imageResId when imageUrl is empty), and the url that
 * TileHelper.doJump routes on a tap.
 */
public class TileItem implements Serializable {
    public int id;

    public String name;

    /**
     * Secondary text shown under or beside the name, such as a summary or a tag.
     */
    public String headingTxt;

    public String imageUrl;

    /**
     * Local drawable shown when imageUrl is empty. 0 means none.
     */
    public int imageResId;

    /**
     * http(s) or lvda://lap/... link, see TileHelper.
     */
    public String url;

    /**
     * Kind of the tile, read as a number (e.g. the redirect type of a product, or the moment type
     * of a tab).
     */
    public int type;

    public TileItem() {
    }

    public TileItem(int imageResId, String name) {
        this.imageResId = imageResId;
        this.name = name;
    }

    /**
     * The image url comes before the name; pass null to show imageResId.
     */
    public TileItem(int imageResId, String imageUrl, String name) {
        this(imageResId, name);
        this.imageUrl = imageUrl;
    }

    public TileItem(int imageResId, String imageUrl, String name, String url) {
        this(imageResId, imageUrl, name);
        this.url = url;
    }

    public TileItem(String name, String headingTxt, String url) {
        this.name = name;
        this.headingTxt = headingTxt;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadingTxt() {
        return headingTxt;
    }

    public void setHeadingTxt(String headingTxt) {
        this.headingTxt = headingTxt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    /**
     * The type arrives as text (a string-array value, or String.valueOf of a number). Text that is
     * not a whole number, or is empty, sets 0.
     */
    public void setType(String type) {
        try {
            this.type = Integer.parseInt(type == null ? "" : type.trim());
        } catch (NumberFormatException e) {
            this.type = 0;
        }
    }
}
