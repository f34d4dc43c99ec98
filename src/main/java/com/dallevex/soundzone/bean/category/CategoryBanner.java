package com.dallevex.soundzone.bean.category;

/**
 * A banner of the category page. type 0: url is a web page; type 1: url is a QQ group "name#key".
 */
public class CategoryBanner {
    private String imageUrl;
    private String url;
    private int type;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
