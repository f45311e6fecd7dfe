/*
 * Holds one blog card's data: ids, category, title, body text, image, author, status, like and
 * vote values as strings, a tag list and a tagclick flag. Fields are package-private, so callers
 * either use the full constructor or create an empty item and assign fields directly. With the
 * empty constructor, blogid, blog_catid, blog_catname, blog_title and blog_text stay null, while
 * the other strings start as "".
 */
package com.galdalio;

import java.util.ArrayList;

public class BlogCardItems {
    String blogid;
    String blog_catid;
String blog_catname;
String blog_title;
String blog_text;
String blog_text_plain="";
String blog_image="";
String blog_by="";
String blog_on="";
String blog_status="";
String blog_username="";
String blog_like_count="";
String blog_like_byme="";
String blog_vote_byme="";
String blog_my_vote="";
String blog_vote_up="";
String blog_vote_down="";
/**
 * Starts as an empty list. The full constructor replaces it with the caller's list reference, so
 * later changes to that list show here.
 */
ArrayList<BlogTag> blogtags=new ArrayList<>();
String blog_add_author="";
boolean tagclick=false;

public BlogCardItems(){

}

    /**
     * Parameter order does not follow field order: tagclick comes before blog_add_author. Callers
     * must pass them in this order.
     */
    public BlogCardItems(String blogid, String blog_catid, String blog_catname, String blog_title, String blog_text, String blog_text_plain, String blog_image, String blog_by, String blog_on, String blog_status, String blog_username, String blog_like_count ,String blog_like_byme, String blog_vote_byme, String blog_my_vote, String blog_vote_up, String blog_vote_down, ArrayList<BlogTag> blogtags, boolean tagclick, String blog_add_author) {
        new ArrayList<BlogTag>();
        this.blogid = blogid;
        this.blog_catid = blog_catid;
        this.blog_catname = blog_catname;
        this.blog_title = blog_title;
        this.blog_text = blog_text;
        this.blog_text_plain = blog_text_plain;
        this.blog_image = blog_image;
        this.blog_by = blog_by;
        this.blog_on = blog_on;
        this.blog_status = blog_status;
        this.blog_username=blog_username;
        this.blog_like_count=blog_like_count;
        this.blog_like_byme=blog_like_byme;
        this.blog_vote_byme=blog_vote_byme;
        this.blog_my_vote=blog_my_vote;
        this.blog_vote_up=blog_vote_up;
        this.blog_vote_down=blog_vote_down;
        this.blogtags=blogtags;
        this.tagclick=tagclick;
        this.blog_add_author=blog_add_author;
    }
}
