package com.beltetec.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bundle of download request settings that travels as a Parcelable. writeToParcel writes each
 * field in a fixed order and replaces null strings with empty ones. cloneFromParcel reads the
 * fields back in the same order to refill an instance. The package-private no-argument constructor
 * lets code in this package create an empty instance and fill it from a parcel.
 */
public class TopDataParams implements Parcelable
{
     public String orderUrl;

     public String downloadUrl;

     public String downloadTag;
     
     public long length;
     
     public boolean notification;
     
     public String backtask;
     
     public int resType;
     
     public String localFileName;
     
     public int resSubtype;
     
     public byte[] extendData;
     
     public byte taskType;

     TopDataParams()
     {

     }
     
     /**
      * The argument order differs from the wire order. localFileName is the fourth argument here
      * but the last value written to the parcel.
      */
     public TopDataParams(String orderUrl,
    	        String downloadUrl,
    	        String downloadTag,
    	        String localFileName,
    	        long length,
    			boolean notification,
    			String backtask,
    			int resType,
    			int resSubtype,
    			byte[] extendData,
    			byte taskType)
     {
       this.orderUrl = orderUrl;
       this.downloadUrl = downloadUrl;
       this.downloadTag = downloadTag;
       this.length = length;
       this.notification = notification;
       this.backtask = backtask;
       this.resType = resType;
       this.resSubtype = resSubtype;
       this.extendData = extendData;
       this.taskType = taskType;
       this.localFileName = localFileName;
     }

     void cloneFromParcel(Parcel parcel)
     {
    	 orderUrl = parcel.readString(); 
         downloadUrl = parcel.readString();
         downloadTag = parcel.readString();
    	 length = parcel.readLong();
    	 // Only a byte of 1 means true. Any other value reads as false.
    	 notification = parcel.readByte()==1;
  	     backtask = parcel.readString();
  	     resType = parcel.readInt();
  	     resSubtype = parcel.readInt();
  	     // The length is stored twice: once as this explicit int and again inside writeByteArray.
  	     // For a 3-byte array the stream holds 3, then 3 and the bytes, and readByteArray checks
  	     // that its own length matches the 3-byte buffer. A length of 0 or less leaves extendData
  	     // null.
  	     int len = parcel.readInt();
  	     if(len > 0)
  	     {
  	    	 extendData = new byte[len];
	         parcel.readByteArray(extendData);
  	     }
  	     else
  	     {
  	    	 extendData = null;
  	     }
  	     
  	     taskType = parcel.readByte();
  	     localFileName = parcel.readString();
     }



     public int describeContents()
     {
    	 return 0;
     }

     public void writeToParcel(Parcel parcel, int flags)
     {
    	 // Null strings go out as "", so a round trip changes them. For example, a null backtask
    	 // reads back as "" and never as null.
    	 parcel.writeString(orderUrl!=null?orderUrl:"");
    	 parcel.writeString(downloadUrl!=null?downloadUrl:"");
  	     parcel.writeString(downloadTag!=null?downloadTag:"");
  	     parcel.writeLong(length);
  	     parcel.writeByte((byte)(notification?1:0));
  	     parcel.writeString(backtask!=null?backtask:"");
  	     parcel.writeInt(resType);
  	     parcel.writeInt(resSubtype);
  	     // A null array and an empty array are both written as length 0, and both read back as
  	     // null.
  	     if(extendData != null && extendData.length>0)
  	     {
	         parcel.writeInt(extendData.length);
	    	 parcel.writeByteArray(extendData);
	     }
  	     else
  	     {
	         parcel.writeInt(0);
  	     }
  	     
  	     // taskType and localFileName come last, matching the final two reads in cloneFromParcel.
  	     parcel.writeByte(taskType);
  	     parcel.writeString(localFileName!=null?localFileName:"");
     }

     /**
      * A raw Creator. The element type is fixed by TopDataParamsCreator.
      */
     public static final Parcelable.Creator CREATOR = new TopDataParamsCreator();
}
