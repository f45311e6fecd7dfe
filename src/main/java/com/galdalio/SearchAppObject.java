package com.galdalio;

/**
 * One entry of the app-wide search list. srchType is the source code (Ca, C, D, Dr, Drs, Drc, M,
 * P, V, Vi or J) that ListViewAdapter uses to pick the icon and the screen to open, and srchID is
 * the record id inside that source.
 */
public class SearchAppObject {

	private String srchType;
	private String title;
	private String srchID;

	public SearchAppObject(String srchType, String title, String srchID) {
		this.srchType = srchType;
		this.title = title;
		this.srchID = srchID;
	}

	public String getSrchType() {
		return srchType;
	}

	public String getTitle() {
		return title;
	}

	public String getSrchID() {
		return srchID;
	}

	/**
	 * Orders by title, ignoring case, so "anion gap" and "Anion Gap" sort together. Entries with
	 * the same title keep the order they had, since the sort used by ListViewAdapter is stable.
	 */
	public int compare(SearchAppObject other) {
		return title.compareToIgnoreCase(other.getTitle());
	}

}
