/*
 * Empty data class with a no-argument constructor and no fields.
 */
package com.galdalio;

public class RowCardItem {

    public RowCardItem(){

    }

}
