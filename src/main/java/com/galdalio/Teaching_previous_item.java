/*
 * Plain holder that pairs a teaching title with its integer id, set in the constructor and
 * readable or replaceable through matching getters and setters.
 */
package com.galdalio;

public class Teaching_previous_item {
	
	private  String teach_title;
	private int teach_id;
	
	
	 public Teaching_previous_item(String teach_title,int teach_id) {
		
		this.teach_title=teach_title;
		this.teach_id=teach_id;
	}

	public int getTeach_id() {
		return teach_id;
	}

	public void setTeach_id(int teach_id) {
		this.teach_id = teach_id;
	}

	public String getTeach_title() {
		return teach_title;
	}
	public void setTeach_title(String teach_title) {
		this.teach_title = teach_title;
	}
	

}
