/*
 * Holds one reply row parsed from the view_replies response: its numeric id, text, author details
 * and reply time as strings; the page passes lists of these to Ans_Comnd_Rply_Adapter.
 */
package com.galdalio;

public class Ans_Comnd_Rply_item  { 
	  
	int rply_id;
	String reply;
	String reply_by;
	String reply_on;
	String reply_by_name;
	String reply_by_image;
	String reply_by_profession;
	
	
	 public Ans_Comnd_Rply_item(int rply_id,String reply,String reply_by,String reply_on,String reply_by_name
	   ,String reply_by_image,String reply_by_profession){  
	      this.rply_id= rply_id;  
	      this.reply = reply;
	      this.reply_by = reply_by;
	      this.reply_on = reply_on;
	      this.reply_by_name = reply_by_name;
	      this.reply_by_image = reply_by_image;
	      this.reply_by_profession = reply_by_profession;
	 }  
	 /**
	  * Leaves rply_id at 0 and every String field null.
	  */
	 public Ans_Comnd_Rply_item() {  
	       
	  }  
}
