package com.dalvenia.mobilebanking.util;

/**
 * Base class for list items where a header is required. It provides the
 * ability to set and get a section header for a given list into which
 * instances of this class can be populated.
 * 
 */
public class ListGroupable {

	/**
	 * Null until set. Nothing in this class fills it.
	 */
	private String sectionHeader;

	/**
	 * Method to return the section header associated with this item.
	 * 
	 * @return String. The value of the section header.
	 */
	public String getSectionHeader() {
		return sectionHeader;
	}

	/**
	 * Method to set the section header associated with this item.
	 * 
	 * @param text
	 *            The value of the section header.
	 */
	public void setSectionHeader(String text) {
		sectionHeader = text;
	}
}
