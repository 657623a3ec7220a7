/*
 * A picture record that can travel in an Intent as either Parcelable or Serializable; in
 * collections it is matched by path alone.
 */
package com.ht.ivsel.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture; two Images are the same picture when their paths are.
 */
public class Image implements Parcelable, Serializable {
	public String path;
	public String name;
	public long time;

	public Image(String path, String name, long time) {
		this.path = path;
		this.name = name;
		this.time = time;
	}

	@Override
	public boolean equals(Object o) {
		// A null path makes an Image equal to nothing, and name and time never count.
		return o instanceof Image && path != null && path.equals(((Image) o).path);
	}

	@Override
	public int hashCode() {
		// Agrees with equals: equal paths give equal hashes, and every null path hashes to 0.
		return path == null ? 0 : path.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as path, name, then time; createFromParcel must read them back in the same
		// order.
		dest.writeString(path);
		dest.writeString(name);
		dest.writeLong(time);
	}

	public static final Creator<Image> CREATOR = new Creator<Image>() {
		@Override
		public Image createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the three reads follow the write order.
			return new Image(source.readString(), source.readString(), source.readLong());
		}

		@Override
		public Image[] newArray(int size) {
			return new Image[size];
		}
	};
}
