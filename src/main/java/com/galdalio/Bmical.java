/*
 * Plain holder of five public string fields, with no methods or logic.
 */
package com.galdalio;

public class Bmical{


	public String bdmc;
	public String msg1;
	public String msg2;
	public String bodyPart;
	public String haz;


}
