/*
 * Looks up the system "phone" binder through the hidden ServiceManager class by reflection and
 * wraps it as an ITelephony proxy, returning null whenever any step fails.
 */
package com.zentezo.mm;

import android.os.IBinder;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取ITelephony对象的工具类。
 */
public final class MMTelephonyManager {
    
    /**
     * 获取telephony对象。
     * @return telephony对象
     */
    public static ITelephony getTelephony() {
        try {
            Class<?> c = Class.forName("android.os.ServiceManager");
            Method method = c.getMethod("getService", String.class);
            // getService is static, so it is invoked with a null receiver; a missing binder makes
            // the AIDL asInterface call return null as well.
            IBinder binder = (IBinder)method.invoke(null, "phone");
            return ITelephony.Stub.asInterface(binder);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been printed, so callers must check for null.
        return null;
    }

}
