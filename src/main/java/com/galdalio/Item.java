package com.galdalio;

/**
 * A row of a sectioned list. Adapters draw section rows with the header layout and all other
 * rows with the entry layout.
 */
public interface Item {

	public boolean isSection();

}
