package com.galdalio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A blog tag: its name and id. It is Parcelable so lists of tags travel between the blog screens
 * in the "tagslist" extra.
 */
public class BlogTag implements Parcelable {

	private String name;
	private String id;

	public BlogTag(String name, String id) {
		this.name = name;
		this.id = id;
	}

	protected BlogTag(Parcel in) {
		name = in.readString();
		id = in.readString();
	}

	public String getName() {
		return name;
	}

	public String getID() {
		return id;
	}

	/**
	 * The token views and their listeners print a tag by its name.
	 */
	@Override
	public String toString() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(id);
	}

	public static final Creator<BlogTag> CREATOR = new Creator<BlogTag>() {
		@Override
		public BlogTag createFromParcel(Parcel in) {
			return new BlogTag(in);
		}

		@Override
		public BlogTag[] newArray(int size) {
			return new BlogTag[size];
		}
	};

}
