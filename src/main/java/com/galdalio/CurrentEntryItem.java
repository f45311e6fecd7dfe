package com.galdalio;

/**
 * Article row of the journal issue lists. artlink is the page opened on a tap and must not be
 * null, because the screens call equals on it; an empty artlink makes the row do nothing.
 */
public class CurrentEntryItem implements Item {

	public final String title;
	public final String authors;
	public final String authdetails;
	/**
	 * Volume, issue or month text shown under the authors.
	 */
	public final String volume;
	public final String artlink;
	public final String sharelink;

	public CurrentEntryItem(String title, String authors, String authdetails, String volume,
			String artlink, String sharelink) {
		this.title = title;
		this.authors = authors;
		this.authdetails = authdetails;
		this.volume = volume;
		this.artlink = artlink;
		this.sharelink = sharelink;
	}

	@Override
	public boolean isSection() {
		return false;
	}

}
