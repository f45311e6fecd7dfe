package com.galdalio;

/**
 * Category header of the journal issue lists. CurrentEntryAdapter draws it with the section
 * layout.
 */
public class CurrentSectionItem implements Item{

	public final String title;

	public CurrentSectionItem(String title) {
		this.title = title;
	}

	@Override
	public boolean isSection() {
		return true;
	}

}
