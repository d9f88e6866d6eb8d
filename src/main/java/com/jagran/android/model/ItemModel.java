/*
 * Holds one article's texts as plain fields and carries them between screens as a Parcelable.
 * writeToParcel and the private Parcel constructor must list the six strings in the same order,
 * since a Parcel has no field names. A new field must be added at the same place in both. CREATOR
 * is the hook Android uses to rebuild instances and arrays of them.
 */
package com.jagran.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of a feed or of the bookmarks. Its texts start empty. The checked flag is the
 * bookmark list's tick box and is not parcelled.
 */
public class ItemModel implements Parcelable {

	private String title = "";
	private String link = "";
	private String publishDate = "";
	private String body = "";
	private String thumbNailPath = "";
	private String bodyImage = "";
	/**
	 * A copy rebuilt from a Parcel therefore always starts unticked.
	 */
	private boolean checked;

	public ItemModel() {
	}

	/**
	 * Reads in exactly the order writeToParcel wrote. A null written there comes back null,
	 * replacing the empty default.
	 */
	private ItemModel(Parcel in) {
		title = in.readString();
		link = in.readString();
		publishDate = in.readString();
		body = in.readString();
		thumbNailPath = in.readString();
		bodyImage = in.readString();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getThumbNailPath() {
		return thumbNailPath;
	}

	public void setThumbNailPath(String thumbNailPath) {
		this.thumbNailPath = thumbNailPath;
	}

	public String getBodyImage() {
		return bodyImage;
	}

	public void setBodyImage(String bodyImage) {
		this.bodyImage = bodyImage;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(link);
		out.writeString(publishDate);
		out.writeString(body);
		out.writeString(thumbNailPath);
		out.writeString(bodyImage);
	}

	public static final Parcelable.Creator<ItemModel> CREATOR = new Parcelable.Creator<ItemModel>() {
		public ItemModel createFromParcel(Parcel in) {
			return new ItemModel(in);
		}

		public ItemModel[] newArray(int size) {
			return new ItemModel[size];
		}
	};
}
