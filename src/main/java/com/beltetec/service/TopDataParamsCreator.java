/*
 * Creates an empty TopDataParams and lets its cloneFromParcel read the fields; newArray gives a
 * typed array.
 */
package com.beltetec.service;

import android.os.Parcel;
import android.os.Parcelable;

final class TopDataParamsCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel source)
  {
    TopDataParams params = new TopDataParams();
    
    params.cloneFromParcel(source);
    
    return params;
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new TopDataParams[size];
  }
}
