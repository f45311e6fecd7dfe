/*
 * Immutable list entry with a title, subtitle and image resource id; isSection returns false, so
 * EntryAdapter draws it as a regular row.
 */
package com.galdalio;

public class EntryItem implements Item{
	public final String title, subtitle;
	public final int drawimg;

	public EntryItem(String title, String subtitle,int drawimg ) {
		this.title = title;
		this.subtitle = subtitle;
		this.drawimg=drawimg;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	
}
