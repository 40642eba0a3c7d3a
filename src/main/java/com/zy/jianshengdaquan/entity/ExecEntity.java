/*
 * A plain holder for one exercise that can travel in an Intent as a Parcelable. writeToParcel
 * writes the six strings in a fixed order, and the private Parcel constructor reads them back in
 * the same order. Adding or moving a field means changing both, or values land in the wrong
 * fields.
 */
package com.zy.jianshengdaquan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An exercise: how to get ready, how it is done, tips, and its video and picture addresses.
 */
public class ExecEntity implements Parcelable {
	private String name;
	private String ready;
	private String produce;
	private String tips;
	private String videourl;
	private String picurl;

	public ExecEntity() {
	}

	private ExecEntity(Parcel in) {
		name = in.readString();
		ready = in.readString();
		produce = in.readString();
		tips = in.readString();
		videourl = in.readString();
		picurl = in.readString();
	}

	/**
	 * Android finds this field by name to rebuild the object, so it must stay public static final
	 * and named CREATOR.
	 */
	public static final Creator<ExecEntity> CREATOR = new Creator<ExecEntity>() {
		@Override
		public ExecEntity createFromParcel(Parcel in) {
			return new ExecEntity(in);
		}

		@Override
		public ExecEntity[] newArray(int size) {
			return new ExecEntity[size];
		}
	};

	@Override
	public int describeContents() {
		// 0: none of the fields holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString and readString carry null through unchanged.
		dest.writeString(name);
		dest.writeString(ready);
		dest.writeString(produce);
		dest.writeString(tips);
		dest.writeString(videourl);
		dest.writeString(picurl);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReady() {
		return ready;
	}

	public void setReady(String ready) {
		this.ready = ready;
	}

	public String getProduce() {
		return produce;
	}

	public void setProduce(String produce) {
		this.produce = produce;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
