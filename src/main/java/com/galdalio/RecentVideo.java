/*
 * Holds one video's id, category, title, description, author, image and online file as plain
 * strings, set together by the seven-argument constructor or left null by the empty one.
 */
package com.galdalio;

public class RecentVideo {

	
	String Vid;
	String CatName;
	String Title;
	String VideoDesc;
	String Author;
	String Videoimage;
	String Onlinefile;
	
	public RecentVideo(){}
	
	public RecentVideo(String Vid, String CatName, String Title, String VideoDesc, String Author, String Videoimage, String Onlinefile)
	{
		this.Vid = Vid;
		this.CatName = CatName;
		this.Title = Title;
		this.VideoDesc = VideoDesc;
		this.Author = Author;
		this.Videoimage = Videoimage;
		this.Onlinefile = Onlinefile;
	}
	
}
