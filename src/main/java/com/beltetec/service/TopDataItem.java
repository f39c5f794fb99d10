package com.beltetec.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mutable record of one download entry, holding its URL, local file, offsets, type and package
 * details. It can pass between processes as a Parcelable. copyFrom and clone copy it field by
 * field, so strings and the mExtends array are shared rather than duplicated. writeToParcel fixes
 * the field order that the CREATOR must read back.
 */
public class TopDataItem implements Parcelable, Cloneable{

	/**
	 * Has no initializer, so it starts at 0 like the other unset numeric fields.
	 */
	public int mState;
	public String mUrl = "";
	public String mPostData = "";
	public String mFileName = "";
	public String mLocalFile = "";
	public String mUri = "";
	public long mStartOffset = 0;
	public long mFileLength = 0;
	public long mTimeToDownload = 0;
	public int mType = 0;
	public String mBackTask = "";
	public int mAuthentic;
	public int mResType;
	public int mResSubtype;
	public float mSpeed;
	
	/**
	 * Unlike the other strings, this one starts as null, and toString prints it as "null" until it
	 * is set.
	 */
	public String mPackageName; 
	public int mVersionCode;
	/**
	 * Copies share this array reference, so writing into it through one item changes the bytes
	 * seen by the other.
	 */
	public byte[] mExtends;
	
	
	/**
	 * A shallow copy of every field from pItem, which must not be null.
	 */
	public void copyFrom(TopDataItem pItem) {
		mState = pItem.mState;
		mUrl = pItem.mUrl;
		mPostData = pItem.mPostData;
		mFileName = pItem.mFileName;
		mLocalFile = pItem.mLocalFile;
		mUri = pItem.mUri;
		mStartOffset = pItem.mStartOffset;
		mFileLength = pItem.mFileLength;
		mTimeToDownload = pItem.mTimeToDownload;
		mType = pItem.mType;
		mBackTask = pItem.mBackTask;
		mAuthentic = pItem.mAuthentic;
		mResType = pItem.mResType;
		mResSubtype = pItem.mResSubtype;
		mSpeed = pItem.mSpeed;
		
		mPackageName = pItem.mPackageName;
		mVersionCode = pItem.mVersionCode;
		mExtends = pItem.mExtends;
	}
	
	@Override
	public String toString()
	{
		StringBuilder msg = new StringBuilder();
		msg.append("mFileName:").append(mFileName);
		msg.append(",mPackageName:").append(mPackageName);
		msg.append(",mVersionCode:").append(mVersionCode);
		msg.append(",mState:").append(mState);
		msg.append(",mLocalFile:").append(mLocalFile);
		msg.append(",mStartOffset:").append(mStartOffset);
		msg.append(",mFileLength:").append(mFileLength);
		msg.append(",mUrl:").append(mUrl);
		return msg.toString();
	}
	
	@Override
	public Object clone() {
	    // Builds a new object instead of calling super.clone, so no CloneNotSupportedException can
	    // arise. The result is as shallow as copyFrom.
	    TopDataItem item = new TopDataItem(); 

	    item.mState = mState;
		item.mUrl = mUrl;
		item.mPostData = mPostData;
		item.mFileName = mFileName;
		item.mLocalFile = mLocalFile;
		item.mUri = mUri;
		item.mStartOffset = mStartOffset;
		item.mFileLength = mFileLength;
		item.mTimeToDownload = mTimeToDownload;
		item.mType = mType;
		item.mBackTask = mBackTask;
		item.mAuthentic = mAuthentic;
		item.mResType = mResType;
		item.mResSubtype = mResSubtype;
		item.mSpeed = mSpeed;
		
		item.mPackageName = mPackageName;
		item.mVersionCode = mVersionCode;
		item.mExtends = mExtends;
		
		return item;
	}
	

	public int describeContents() {
		// 0 reports that the parcel holds no file descriptors.
		return 0;
	}

	public void writeToParcel(Parcel dest, int arg1) {

		// The wire order differs from the declaration order: mPackageName, mVersionCode and
		// mExtends come before mSpeed, which is written last. The reader must follow this exact
		// sequence. A null mExtends is written with length -1.
		dest.writeInt(mState);
		dest.writeString(mUrl);
		dest.writeString(mPostData);
		dest.writeString(mFileName);
		dest.writeString(mLocalFile);
		dest.writeString(mUri);
		dest.writeLong(mStartOffset);
		dest.writeLong(mFileLength);
		dest.writeLong(mTimeToDownload);
		dest.writeInt(mType);
		dest.writeString(mBackTask);
		dest.writeInt(mAuthentic);
		dest.writeInt(mResType);
		dest.writeInt(mResSubtype);
		dest.writeString(mPackageName);
		dest.writeInt(mVersionCode);
		dest.writeByteArray(mExtends);
		dest.writeFloat(mSpeed);
	}


	/**
	 * A raw Creator. The element type is fixed by TopDataItemCreator.
	 */
	public static final Parcelable.Creator CREATOR = new TopDataItemCreator();
}
