/*
 * Holds tab layout sizes: a float height, an integer width and four margins. All of them are zero
 * until their setters are called.
 */
package com.model;

public class TabInfoModel {
    /**
     * The height is a float while the width and margins are ints, so a fractional height is kept
     * as passed.
     */
    float tabHeight;
    int tabWidth;
    int margin;
    /**
     * halfMargin, bottomMargin and topMargin have setters but no getters here.
     */
    int halfMargin;
    int bottomMargin;
    int topMargin;

    public int getMargin() {
        return margin;
    }

    public float getTabHeight() {
        return tabHeight;
    }

    public int getTabWidth() {
        return tabWidth;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setHalfMargin(int halfMargin) {
        this.halfMargin = halfMargin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setTabHeight(float tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

}
