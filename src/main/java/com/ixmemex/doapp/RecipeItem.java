package com.ixmemex.doapp;

public final class RecipeItem
{

    /**
     * Arguments are in order name, icon base name, category.
     */
    public RecipeItem(String s, String s1, String s2)
    {
        name = s;
        iconBaseName = s1;
        category = s2;
    }
    public String category;
    public String iconBaseName;
    public String name;
}
