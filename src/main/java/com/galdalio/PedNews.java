/*
 * Holds one news item as six strings, filled by the six-argument constructor or left null by the
 * empty one.
 */
package com.galdalio;

public class PedNews {
	
	
	String newsid,news_title,news_text,news_image,news_date,news_link;
	
	//Default constructor	
	public PedNews()
	{
		
	}
	
	//Parameterized constructor
  public PedNews(String newsid, String news_title, String news_text, 
  					String news_image,String news_date,String news_link)
  {
	 
	  this.newsid=newsid; 
	  this.news_title=news_title;
	  this.news_text=news_text;
	  this.news_image=news_image;
	  this.news_date=news_date;
	  this.news_link=news_link;
  }	
}
