/*
 * Immutable pair of a row title and a drawable resource id, read by MenuAdapter to fill one menu
 * row.
 */
package com.selletor.dataanalyse.entity;

/**
 * 侧滑栏的一项:标题和图标
 */
public class MenuItem {

    private String title;
    private int icon;

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
