package com.galdalio;

/**
 * Header row of a sectioned list; it holds only the section title.
 */
public class SectionItem implements Item{

	private final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	@Override
	public boolean isSection() {
		return true;
	}

}
