/*
 * Holds the data of one home card in package-visible fields, with no behaviour beyond its two
 * constructors.
 */
package com.galdalio;

import java.util.Date;

public class HomeCardItems {
	int id;
	String answer;
	String is_correct="";
	int question_id;
	String answer_by="";
	String email = "";
	String userid = "";
	String ansshow = "";
	String answer_like_by_me;
	String answer_like_count;
	String answer_like_id;
	String image;
	String user_profile_image;
	String user_profession;
	Date subdate;
	String flag;
	String doctor_name ;
	String querynumber="";
	String teach_date;
	String temp ;

	String section_name;
	int txtlikeid;
	int remark_id;

	String remark_byname;


	public HomeCardItems() {

	}

	/**
	 * Sets only subdate and flag; six string fields start as empty strings and the others stay
	 * null or 0.
	 */
	public HomeCardItems(Date subdate, String flag) {
		super();
		this.subdate = subdate;
		this.flag = flag;
	}



}
