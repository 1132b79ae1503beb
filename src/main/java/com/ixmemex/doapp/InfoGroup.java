/*
 * One titled section with an icon resource and a child list, which InformationAdapter reads as
 * HTML strings.
 */
package com.ixmemex.doapp;

import java.util.ArrayList;

public final class InfoGroup {
    public String title;
    public int iconRes;
    public ArrayList children = new ArrayList();

    public InfoGroup(String text1, int icon) {
        this.title = text1;
        this.iconRes = icon;
    }
}
