/*
 * Holds six plain string fields: age, sex, llg, mlg, slg and type.
 */
package com.galdalio;

public class Height
{
    public String age,sex,llg,mlg,slg,type;
}
