/*
 * Rebuilds a TopDataItem from a Parcel by reading its eighteen fields in one fixed order. That
 * order must stay in step with the order in which the item's fields are written, or every later
 * field is read from the wrong place.
 */
package com.beltetec.service;

import android.os.Parcel;
import android.os.Parcelable;

final class TopDataItemCreator
  implements Parcelable.Creator
{

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    TopDataItem item = new TopDataItem();
    item.mState = parcel.readInt();
    item.mUrl = parcel.readString();
    item.mPostData = parcel.readString();
    item.mFileName = parcel.readString();
    item.mLocalFile = parcel.readString();
    item.mUri = parcel.readString();
    item.mStartOffset = parcel.readLong();
    item.mFileLength = parcel.readLong();
    item.mTimeToDownload = parcel.readLong();
    item.mType = parcel.readInt();
    item.mBackTask = parcel.readString();
    item.mAuthentic = parcel.readInt();
    item.mResType = parcel.readInt();
    item.mResSubtype = parcel.readInt();
    item.mPackageName = parcel.readString();
    item.mVersionCode = parcel.readInt();
    // createByteArray returns null when a null array was written, so mExtends may be null.
    item.mExtends = parcel.createByteArray();
    item.mSpeed = parcel.readFloat();
    
    return item;
  }

  @Override
  public final Object[] newArray(int someInt)
  {
    // The array comes back with every element null.
    return new TopDataItem[someInt];
  }
}
