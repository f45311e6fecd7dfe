/*
 * Holds one article entry for a list as twelve public final strings set once by the constructor;
 * isSection returns false so the list adapter draws it as an entry rather than a section header.
 */
package com.galdalio;

public class JournalItem implements Item {
	
	public final String title;
	public final String authorname;
	public final String authordetail;
	public final String artdate;
	public final String artlink;
	public final String catname;
	public final String volno;
	public final String issueno;
	public final String monname;
	public final String issueyear;
	public final String doi_no;
	public final String sharelink;
		
	public JournalItem(String title, String authorname, String authordetail, String artdate, String artlink, 
			String catname, String volno, String issueno, String monname, String issueyear, String doi_no, String sharelink) {
		super();
		this.title = title;		
		this.authorname = authorname;
		this.authordetail = authordetail;
		this.artdate = artdate;		
		this.artlink = artlink;
		this.catname = catname;
		this.volno = volno;
		this.issueno = issueno;
		this.monname = monname;
		this.issueyear = issueyear;
		this.doi_no = doi_no;
		this.sharelink = sharelink;
	}

	/**
	 * JournalItemAdapter casts any item answering false to JournalItem, so only this class should
	 * answer false.
	 */
	@Override
	public boolean isSection() {		
		return false;
	}
	

}
