/*
 * Holds the five strings shown in one bucket list row: text, link, type, article ID and URL; the
 * empty constructor leaves them all null.
 */
package com.galdalio;

public class BucketCardItems {
	
	String HeadText;
	String HeadLink;
	String HeadType;
	String HeadArtID;
	String HeadURL;

	public BucketCardItems ()
	{
		
	}
	
	public BucketCardItems (String _headText, String _headLink,String _headType,String _headArtID,String _HeadURL)
	{
		this.HeadText = _headText;
		this.HeadLink = _headLink;
		this.HeadType = _headType;
		this.HeadArtID = _headArtID;
		this.HeadURL = _HeadURL;
		
	}
}
