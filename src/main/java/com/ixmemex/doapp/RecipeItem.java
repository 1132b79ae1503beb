package com.ixmemex.doapp;

public final class RecipeItem
{

    /**
     * Arguments are in order name, icon base name, availability ("owned" or "unowned").
     */
    public RecipeItem(String s, String s1, String s2)
    {
        name = s;
        iconBaseName = s1;
        availability = s2;
    }
    public String availability;
    public String iconBaseName;
    public String name;
}
