/*
 * Carries one health-food article between screens as a Parcelable. The four strings go into the
 * Parcel in writeToParcel's order and come back in that order in the private constructor, so the
 * two must change together.
 */
package com.zy.jianshengdaquan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A health-food article: its name, a short tip, its icon file and its text.
 */
public class FoodEntity implements Parcelable {
	private String name;
	private String tip;
	private String icon_filename;
	private String content;

	public FoodEntity() {
	}

	/**
	 * Same order as writeToParcel: name, tip, icon_filename, content.
	 */
	private FoodEntity(Parcel in) {
		name = in.readString();
		tip = in.readString();
		icon_filename = in.readString();
		content = in.readString();
	}

	/**
	 * Must stay public static final with this name, as Android looks it up to unparcel.
	 */
	public static final Creator<FoodEntity> CREATOR = new Creator<FoodEntity>() {
		@Override
		public FoodEntity createFromParcel(Parcel in) {
			return new FoodEntity(in);
		}

		@Override
		public FoodEntity[] newArray(int size) {
			return new FoodEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(tip);
		dest.writeString(icon_filename);
		dest.writeString(content);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setIcon_filename(String icon_filename) {
		this.icon_filename = icon_filename;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
