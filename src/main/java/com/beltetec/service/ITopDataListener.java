package com.beltetec.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Defines a cross-process callback for download status and progress. A caller in another process
 * holds a Proxy, which writes the arguments into a Parcel after the interface token and sends a
 * one-way transaction. The receiving Stub's onTransact checks the token, reads the values back in
 * the same order and calls the matching method on the implementation. asInterface chooses between
 * the local object and a Proxy, so callers in the same process skip the parcel round trip.
 */
public interface ITopDataListener extends IInterface {
	
	public void onStatusChanged(String downloadId, String tag)throws RemoteException;
	
	public void onDownloadProgress(String url, 
			String localFile, 
			String id,
			long current,
			long total,
			int status,
			long speed,
			int backOption,
			int authentic,
			int resType,
			float retry_info
	        ) throws RemoteException;
	
    public static abstract class Stub extends android.os.Binder implements com.beltetec.service.ITopDataListener {
        /**
         * The token that Proxy writes and onTransact checks with enforceInterface. Both sides must
         * use the same string, or every call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.beltetec.service.ITopDataListener";

        public Stub()
        {
        	// Registering under DESCRIPTOR lets queryLocalInterface in the same process return
        	// this object directly, which is what asInterface relies on.
        	this.attachInterface(this, DESCRIPTOR);
        }
        
        public static com.beltetec.service.ITopDataListener asInterface(
                android.os.IBinder paramIBinder) 
        {
            // A null binder gives a null listener, so callers of asInterface must check the
            // result.
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder
                    .queryLocalInterface("com.beltetec.service.ITopDataListener");
            if ((localIInterface != null)
                    && ((localIInterface instanceof com.beltetec.service.ITopDataListener))) {
                return (com.beltetec.service.ITopDataListener) localIInterface;
            }
            return new Proxy(paramIBinder);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }


        
        @Override
        public boolean onTransact(int code, Parcel data,
                Parcel reply, int flags) throws RemoteException 
        {
    		switch (code)
    		{
    	       // Answers the standard descriptor query without running any listener method.
    	       case INTERFACE_TRANSACTION:
    	       {
    	    	  reply.writeString(DESCRIPTOR);
    		      return true;
    		   }
    	       case TRANSACTION_onDownloadProgress:
    	       {
    		      // Throws SecurityException when the parcel's token does not match DESCRIPTOR, so
    		      // a mismatched caller never reaches the implementation.
    		      data.enforceInterface(DESCRIPTOR);
    			  // The read order must mirror the Proxy's write order exactly: three strings, two
    			  // longs, an int, a long, three ints and a float. For example, reading speed
    			  // before status would take the int and the long from the wrong positions.
    			  onDownloadProgress(
     				     data.readString(),
						 data.readString(),
						 data.readString(), 
						 data.readLong(),
						 data.readLong(),
						 data.readInt(),
						 data.readLong(),
						 data.readInt(),
						 data.readInt(),
						 data.readInt(),
						 data.readFloat()
				);
    			// No reply is written because the Proxy sends every call with FLAG_ONEWAY and a
    			// null reply parcel.
    			return true;
    		  }
    	       case TRANSACTION_onStatusChanged:
    	       {
    	          data.enforceInterface(DESCRIPTOR);
    	          onStatusChanged(
    			  data.readString(), 
    			  data.readString()
    			);
    	        return true;
    	     }
     	  }
    		// Unknown codes go to the Binder's default handling, which returns false for codes it
    		// does not handle.
    		return super.onTransact(code, data, reply, flags);
    	}

		private static final class Proxy implements ITopDataListener 
		{
		   private IBinder remote;
		    
		   Proxy(IBinder iBinder) 
		   {
			 remote = iBinder;
		   }
			    
		   public void onDownloadProgress(String url, 
						String localFile, 
						String id,
						long current,
						long total,
						int status,
						long speed,
						int backOption,
						int authentic,
						int resType,
						float retry_info) throws RemoteException
			{
					 // The parcel comes from Parcel's pool. The finally block returns it even when
					 // transact throws.
					 Parcel localParcel1 = Parcel.obtain();
					  try
					  {
						localParcel1.writeInterfaceToken(DESCRIPTOR);
						localParcel1.writeString(url);
						localParcel1.writeString(localFile);
						localParcel1.writeString(id);
						localParcel1.writeLong(current);
						localParcel1.writeLong(total);
						localParcel1.writeInt(status);
						localParcel1.writeLong(speed);
						localParcel1.writeInt(backOption);
						localParcel1.writeInt(authentic);
						localParcel1.writeInt(resType);
						localParcel1.writeFloat(retry_info);
						// FLAG_ONEWAY makes the caller return without waiting for the listener to
						// run, and no result or remote exception comes back.
						remote.transact(
							  TRANSACTION_onDownloadProgress, 
							  localParcel1, 
							  null, 
							  IBinder.FLAG_ONEWAY);
			           } 
					   finally
			           {
					      localParcel1.recycle();
					   }	   
			 }

			 
			public void onStatusChanged(String downloadId, String tag) throws RemoteException
			{  
				Parcel localParcel1 = Parcel.obtain();
				try
				{
				  localParcel1.writeInterfaceToken(DESCRIPTOR);
				  localParcel1.writeString(downloadId);
				  localParcel1.writeString(tag);
				  remote.transact(
					  TRANSACTION_onStatusChanged, 
					  localParcel1, 
					  null, 
					  IBinder.FLAG_ONEWAY);
			    } 
				finally
				{
				  localParcel1.recycle();
				}
			}

			@Override
			public IBinder asBinder() {
			     // Returning the remote binder means that passing this proxy on to another process
			     // hands over the original listener's binder.
			     return this.remote;
			}
	  }
  
		  /**
		   * The wire codes: onDownloadProgress is FIRST_CALL_TRANSACTION and onStatusChanged is
		   * the next one. Proxy and Stub must agree on them, so renumbering them breaks peers
		   * compiled with other values.
		   */
		  static final int TRANSACTION_onDownloadProgress = (IBinder.FIRST_CALL_TRANSACTION);
		  static final int TRANSACTION_onStatusChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);
	  }
}
