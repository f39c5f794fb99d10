package com.app.billing.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射调用工具类
 *
 * Every failure (missing class, method or field, access refused, or an exception thrown by the
 * invoked method) is logged and swallowed: calls then return null and checks return false, as the
 * callers in NetworkManager and BillingUtils expect. A null paramTypes means no parameters.
 */
public final class ReflectHelper {

	static final String TAG = "ReflectHelper";

	/** Calls a public static method of the class with the given name. */
	public static Object callStaticMethod(String className, String methodName, Class[] paramTypes, Object[] params) {
		try {
			Class<?> clazz = Class.forName(className);
			Method method = clazz.getMethod(methodName, paramTypes);
			return method.invoke(null, params);
		} catch (Throwable e) {
			AppLog.debug(TAG, "callStaticMethod " + className + "." + methodName + " fail:" + e);
			return null;
		}
	}

	/** Calls a public method (declared or inherited) on obj. */
	public static Object callMethod(Object obj, String methodName, Class[] paramTypes, Object[] params) {
		if (obj == null)
			return null;
		try {
			Method method = obj.getClass().getMethod(methodName, paramTypes);
			return method.invoke(obj, params);
		} catch (Throwable e) {
			AppLog.debug(TAG, "callMethod " + methodName + " fail:" + e);
			return null;
		}
	}

	/** Calls a method declared by obj's class itself, whatever its access. */
	public static Object callDeclaredMethod(Object obj, String methodName, Class[] paramTypes, Object[] params) {
		if (obj == null)
			return null;
		try {
			Method method = obj.getClass().getDeclaredMethod(methodName, paramTypes);
			method.setAccessible(true);
			return method.invoke(obj, params);
		} catch (Throwable e) {
			AppLog.debug(TAG, "callDeclaredMethod " + methodName + " fail:" + e);
			return null;
		}
	}

	/** Reads a static field of clazz, whatever its access. */
	public static Object getStaticFieldValue(Class clazz, String fieldName) {
		if (clazz == null)
			return null;
		try {
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(null);
		} catch (Throwable e) {
			AppLog.debug(TAG, "getStaticFieldValue " + fieldName + " fail:" + e);
			return null;
		}
	}

	/** Whether obj's class has a public method with this name and these parameter types. */
	public static boolean methodSupported(Object obj, String methodName, Class[] paramTypes) {
		if (obj == null)
			return false;
		try {
			obj.getClass().getMethod(methodName, paramTypes);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/** Whether the class with this name has a public method with this name and these parameter types. */
	public static boolean methodSupported(String className, String methodName, Class[] paramTypes) {
		try {
			Class.forName(className).getMethod(methodName, paramTypes);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
