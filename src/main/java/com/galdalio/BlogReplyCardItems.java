/*
 * Holds one blog reply as 13 string fields: ids, text, author, date, status, a notification value,
 * the like count and state, and the nested reply count. It also has eight boolean flags for the
 * code that builds and draws reply rows.
 */
package com.galdalio;

public class BlogReplyCardItems {
	String replyid,nest_replyid,blogid,reply_type,reply_text,reply_by,reply_on,reply_status,reply_username,new_comment_notify,
            reply_like_count,reply_like_byme,nested_replies_count;
	boolean leftmargin,hidelike,showprevline,cellclick,showshortreply,hidebottomline,hidereplybutton,hidereplydate;
	
	/**
	 * Sets seven of the strings to empty and every flag to false. replyid, nest_replyid, blogid,
	 * reply_text, reply_by and reply_on stay null.
	 */
	public BlogReplyCardItems() {
		super();
		this.reply_type = "";
		this.reply_status = "";
		this.reply_username = "";
        this.new_comment_notify = "";
        this.reply_like_count = "";
        this.reply_like_byme = "";
        this.nested_replies_count = "";
        this.leftmargin=false;
		this.hidelike=false;
		this.showprevline=false;
		this.cellclick=false;
        this.showshortreply=false;
        this.hidebottomline=false;
        this.hidereplybutton=false;
        this.hidereplydate=false;
	}
	
	/**
	 * Stores each argument in the field of the same name, nulls included.
	 */
	public BlogReplyCardItems(String replyid, String nest_replyid, String blogid, String reply_type, String reply_text, String reply_by, String reply_on,
			 String reply_status, String reply_username, String new_comment_notify, String reply_like_count, String reply_like_byme,
                              String nested_replies_count, boolean leftmargin, boolean hidelike, boolean showprevline, boolean cellclick,
                              boolean showshortreply, boolean hidebottomline, boolean hidereplybutton, boolean hidereplydate) {
		super();
		this.replyid = replyid;
        this.nest_replyid = nest_replyid;
        this.blogid = blogid;
        this.reply_type = reply_type;
		this.reply_text = reply_text;
		this.reply_by = reply_by;
		this.reply_on = reply_on;
		this.reply_status = reply_status;
		this.reply_username = reply_username;
        this.new_comment_notify = new_comment_notify;
        this.reply_like_count = reply_like_count;
        this.reply_like_byme = reply_like_byme;
        this.nested_replies_count = nested_replies_count;
        this.leftmargin=leftmargin;
		this.hidelike=hidelike;
		this.showprevline=showprevline;
		this.cellclick=cellclick;
        this.showshortreply=showshortreply;
        this.hidebottomline=hidebottomline;
        this.hidereplybutton=hidereplybutton ;
        this.hidereplydate=hidereplydate;
	}
	
	
}
