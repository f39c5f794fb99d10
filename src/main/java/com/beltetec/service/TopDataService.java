/*
 * Defines a binder interface of thirteen calls for settings, values, flags, items, tasks and
 * listener registration across processes. Stub is the service-side base, and asInterface gives a
 * caller either the local Stub itself or a Proxy2 around a remote binder. Each Proxy2 method
 * writes the interface token and its arguments into a Parcel, transacts with a numeric code,
 * rethrows any remote exception and reads the results. Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the implementation and writes the reply, so the write order
 * and the read order must change together.
 */
package com.beltetec.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TopDataService extends IInterface {
    /**
     * Abstract base for the service side: as a Binder it receives incoming transactions and
     * dispatches them to the interface methods that a subclass implements.
     */
    static abstract class Stub extends Binder implements TopDataService {

        /**
         * Client-side implementation used when the binder is not local; each call blocks until the
         * service replies, because transact is called with flags 0 rather than FLAG_ONEWAY.
         */
        private static final class Proxy2 implements TopDataService {
            /**
             * Binder of the remote Stub; every call is sent through it.
             */
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                // Returns the wrapped remote binder, not this object.
                return remote;
            }

            @Override
            public final void cancelTask(int id) throws RemoteException {
                // Parcels are taken from the system pool and recycled in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token lets the receiving Stub's enforceInterface reject a call meant for
                    // another interface.
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    data.writeInt(id);
                    // Code 12 must equal TRANSACTION_cancelTask; the proxy uses literals, so
                    // renumbering a constant means changing the matching literal here as well.
                    remote.transact(12, data, reply, 0);
                    // Rethrows an exception that the service wrote into the reply; after the
                    // Stub's writeNoException it simply returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int getCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The count follows the exception header, matching the Stub's writeNoException
                    // and then writeInt.
                    int item_count = reply.readInt();
                    return item_count;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final TopDataItem getItem(int index, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    // Arguments are written in the order the Stub reads them: index first, then
                    // tag.
                    data.writeInt(index);
                    data.writeString(tag);
                    remote.transact(3, data, reply, 0);
                    reply.readException();

                    TopDataItem item;
                    // The Stub writes 1 before a present item and 0 for null, so a 0 here yields
                    // null without calling TopDataItem.CREATOR.
                    if (reply.readInt() != 0) {
                        item = (TopDataItem) TopDataItem.CREATOR
                            .createFromParcel(reply);
                    } else {
                        item = null;
                    }

                    return item;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void putFlag(String flag, String uri,
                    String authentic, boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    data.writeString(flag);
                    data.writeString(uri);
                    data.writeString(authentic);
                    // The boolean travels as an int; the Stub treats any non-zero value as true.
                    data.writeInt((value) ? 1 : 0);
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void putSetting(String id, String value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    data.writeString(id);
                    data.writeString(value);
                    // Code 1 is IBinder.FIRST_CALL_TRANSACTION, the lowest code available for user
                    // calls.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void putValue(String key, String value,
                    String authentic) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    data.writeString(key);
                    data.writeString(value);
                    // Three strings are written; the Stub reads them back in the same order: key,
                    // value, authentic.
                    data.writeString(authentic);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String queryData(TopDataParams param)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String res;
                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");

                    // A leading 1 or 0 marks whether a TopDataParams body follows, so a null param
                    // crosses as the single int 0.
                    if (param != null) {
                        data.writeInt(1);
                        // Flags 0 because this is an argument; the Stub writes its returned item
                        // in getItem with flag 1, PARCELABLE_WRITE_RETURN_VALUE.
                        param.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    // The result may be null when the service returned null.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return res;
            }

            @Override
            public final void registerCallback(ITopDataListener callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    // Only the listener's binder crosses the process, and the Stub rebuilds a
                    // listener from it with ITopDataListener.Stub.asInterface; a null callback is
                    // sent as a null binder.
                    data.writeStrongBinder((callback != null) ? callback
                        .asBinder() : null);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void removeItem(int index, String tag)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    // Same argument layout as getItem, but under code 9 and with no result read
                    // back.
                    data.writeInt(index);
                    data.writeString(tag);
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void removeValue(String key, String ns, String uri)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    data.writeString(key);
                    data.writeString(ns);
                    // The three strings reach removeValue in this order: key, ns, uri.
                    data.writeString(uri);
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void stopTask(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    data.writeInt(id);
                    // stopTask and cancelTask send the same single int; only their codes, 13 and
                    // 12, tell the service which call it is.
                    remote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String submitTask(String url, String filename,
                    long offset, boolean resume, String type, int authentic,
                    int restype, byte[] postdata, byte ressubtype) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result = null;
                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    data.writeString(url);
                    data.writeString(filename);
                    data.writeLong(offset);
                    data.writeInt(resume ? 1 : 0);
                    data.writeString(type);
                    data.writeInt(authentic);
                    data.writeInt(restype);
                    // writeByteArray puts the length, or a null marker, before the bytes; the Stub
                    // rebuilds the array with createByteArray.
                    data.writeByteArray(postdata);
                    // The byte takes a full int slot in the Parcel; readByte on the Stub side
                    // narrows it back.
                    data.writeByte(ressubtype);

                    remote.transact(4, data, reply, 0);

                    reply.readException();
                    // After the result string, the reply carries the post data again.
                    result = reply.readString();
                    if (postdata != null) {
                        // readByteArray copies the returned bytes into the caller's own array, so
                        // any change the service made to its copy becomes visible to the caller;
                        // for a null array the trailing null marker is left unread.
                        reply.readByteArray(postdata);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final void unregisterCallback(ITopDataListener callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.beltetec.service.ITopDataService");
                    // Sent under code 11, with the same null handling as registerCallback.
                    data.writeStrongBinder((callback != null) ? callback
                        .asBinder() : null);
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Token written by every proxy call and checked by enforceInterface; both processes must
         * use this exact string, which differs from the Java interface's name.
         */
        private static final String DESCRIPTOR = "com.beltetec.service.ITopDataService";
        /**
         * Transaction codes for onTransact. Each must match the literal that the corresponding
         * Proxy2 method passes to transact, and all must stay distinct; 1 through 13 are assigned.
         */
        static final int TRANSACTION_cancelTask = 12;
        static final int TRANSACTION_getCount = 2;
        static final int TRANSACTION_getItem = 3;
        static final int TRANSACTION_putFlag = 8;
        static final int TRANSACTION_putSetting = 1;
        static final int TRANSACTION_putValue = 6;
        static final int TRANSACTION_queryData = 5;
        static final int TRANSACTION_registerCallback = 10;

        static final int TRANSACTION_removeItem = 9;
        static final int TRANSACTION_removeValue = 7;
        static final int TRANSACTION_stopTask = 13;
        static final int TRANSACTION_submitTask = 4;

        static final int TRANSACTION_unregisterCallback = 11;

        public Stub() {
            // attachInterface records this object under DESCRIPTOR, so that queryLocalInterface
            // returns it when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into a TopDataService. In the service's own process queryLocalInterface
         * returns the Stub, and calls run as plain method calls with no parcelling. Otherwise
         * queryLocalInterface returns null and a Proxy2 is built. A null binder gives null.
         */
        public static TopDataService asInterface(IBinder binder) {
            TopDataService res;
            if (binder == null) {
                res = null;
            } else {
                IInterface interface1 = binder
                    .queryLocalInterface(DESCRIPTOR);
                // The instanceof check also sends a different IInterface registered under the same
                // descriptor to the Proxy2 path.
                if (interface1 != null
                        && interface1 instanceof TopDataService) {
                    res =  (TopDataService) interface1;
                } else {
                    res = new Proxy2(binder);
                }
            }

            return res;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles each incoming remote call. Returning true marks the code as handled, and the
         * reply goes back to the Proxy2 waiting in transact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                default:
                    // Unknown codes go to Binder.onTransact, which handles the system codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query without any token check; Binder uses this code
                    // for getInterfaceDescriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_putSetting:
                    // enforceInterface reads the token that the proxy wrote first and throws
                    // SecurityException if it is not DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    String value = data.readString();
                    putSetting(key, value);
                    // writeNoException must come before any result, because the proxy calls
                    // readException before reading results.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_getCount:
                    data.enforceInterface(DESCRIPTOR);
                    int count = getCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    return true;

                case TRANSACTION_getItem:
                    data.enforceInterface(DESCRIPTOR);
                    int index = data.readInt();
                    String tag = data.readString();
                    TopDataItem item = getItem(index, tag);
                    reply.writeNoException();
                    if (item != null) {
                        reply.writeInt(1);
                        // Flag 1 marks a return value; the proxy checks the 1 or 0 written just
                        // before to decide whether to read an item.
                        item.writeToParcel(reply,  1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;

                case TRANSACTION_submitTask:
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    String filename = data.readString();
                    long offset = data.readLong();
                    boolean resume = (data.readInt() != 0);
                    String type = data.readString();
                    int authentic = data.readInt();
                    int restype = data.readInt();
                    // createByteArray allocates a new array, or gives null, from the length prefix
                    // the proxy wrote.
                    byte[] postdata = data.createByteArray();
                    byte ressubtype = data.readByte();

                    String result = submitTask(url, filename, offset, resume, type, authentic, restype, postdata, ressubtype);

                    reply.writeNoException();
                    reply.writeString(result);
                    // The array is sent back after submitTask has run, so changes made to it reach
                    // the caller's array through the proxy's readByteArray.
                    reply.writeByteArray(postdata);
                    return true;

                case TRANSACTION_queryData:
                    data.enforceInterface(DESCRIPTOR);
                    TopDataParams param;
                    // Mirrors the proxy's null marker: 0 means param is null and no body follows.
                    if (data.readInt() != 0) {
                        param = (TopDataParams) TopDataParams.CREATOR
                            .createFromParcel(data);
                    } else {
                        param = null;
                    }

                    String res = queryData(param);

                    reply.writeNoException();
                    reply.writeString(res);
                    return true;

                case TRANSACTION_putValue:
                    data.enforceInterface(DESCRIPTOR);
                    String key1 = data.readString();
                    String value1 = data.readString();
                    String authentic2 = data.readString();
                    putValue(key1, value1, authentic2);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_removeValue:
                    data.enforceInterface(DESCRIPTOR);
                    String key3 = data.readString();
                    String ns = data.readString();
                    String uri = data.readString();
                    removeValue(key3, ns, uri);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_putFlag:
                    data.enforceInterface(DESCRIPTOR);
                    String key4 = data.readString();
                    String uri2 = data.readString();
                    String auth = data.readString();
                    boolean value4 = false;
                    // Any non-zero int counts as true, matching the proxy's 1 or 0.
                    if (data.readInt() != 0) {
                        value4 = true;
                    }
                    putFlag(key4, uri2, auth, value4);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_removeItem:
                    data.enforceInterface(DESCRIPTOR);
                    int index2 = data.readInt();
                    String tag3 = data.readString();
                    removeItem(index2, tag3);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // Wraps the incoming binder back into a listener; whether that gives a local
                    // object or a proxy depends on ITopDataListener.Stub.asInterface.
                    ITopDataListener listener = com.beltetec.service.ITopDataListener.Stub
                        .asInterface(data.readStrongBinder());
                    registerCallback(listener);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    ITopDataListener listener2 = com.beltetec.service.ITopDataListener.Stub
                        .asInterface(data.readStrongBinder());
                    unregisterCallback(listener2);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_cancelTask:
                    data.enforceInterface(DESCRIPTOR);
                    // The id is read inline; this case differs from stopTask only in its code.
                    cancelTask(data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_stopTask:
                    data.enforceInterface(DESCRIPTOR);
                    stopTask(data.readInt());
                    reply.writeNoException();
                    return true;
            }
        }
    }

    /**
     * Each call is either made directly on a local Stub or sent through Proxy2; remote calls throw
     * RemoteException when the transaction fails, for example after the service's process has
     * died.
     */
    void cancelTask(int id) throws RemoteException;
    int getCount() throws RemoteException;
    TopDataItem getItem(int key, String key2) throws RemoteException;
    void putFlag(String key, String key2, String key3, boolean value) throws RemoteException;
    void putSetting(String key, String value) throws RemoteException;
    void putValue(String key, String key2, String tag) throws RemoteException;
    String queryData(TopDataParams params) throws RemoteException;
    void registerCallback(ITopDataListener iTopDataListener) throws RemoteException;
    void removeItem(int key, String key2) throws RemoteException;
    void removeValue(String key, String key2, String tag) throws RemoteException;
    void stopTask(int id) throws RemoteException;
    String submitTask(String url, String filename, long offset, boolean resume, String type, int authentic, int restype, byte[] postdata, byte ressubtype) throws RemoteException;
    void unregisterCallback(ITopDataListener iTopDataListener) throws RemoteException;
}
