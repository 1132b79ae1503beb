/*
 * One ingredient line: name holds its section heading, text holds the line itself.
 */
package com.ixmemex.doapp;

public final class IngredientEntry {  
	  
    String text; 
    String name;
    IngredientEntry(String section, String item){
    	name = section;
    	text = item;
    }
}
