/*
 * Reflection helpers that create objects and call instance or static methods by name. Every
 * failure is logged and becomes a null result, so null can mean a missing member, a thrown
 * exception or a method that returns void or null.
 */
package com.beltetec.framework.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectHelper {
    public static Object newInstance(Class clazz, Class[] signature, Object[] args) {
        Object obj = null;
        try {
            // getDeclaredConstructor together with setAccessible reaches private constructors too.
            // The signature must match the parameter types exactly, and args must line up with it.
            Constructor constructor = clazz.getDeclaredConstructor(signature);
            constructor.setAccessible(true);
            obj = constructor.newInstance(args);
        } catch (NoSuchMethodException e) {
            Logger.error("ReflectHelper", "newInstance" + " " + e + " " + e.getMessage());
        } catch (Exception e) {
            Logger.error("ReflectHelper", "newInstance" + " " + e + " " + e.getMessage());
        }
        return obj;
    }

    public static Object callMethod(Object obj, String sMethodName, Class[] classArg, Object[] paramArg) {
        Object result = null;
        // This call sits outside the try, so a null obj throws NullPointerException to the caller
        // instead of returning null.
        Class obj_class = obj.getClass();
        try {
            // getMethod finds only public methods, inherited ones included, and no setAccessible
            // is applied.
            Method method = obj_class.getMethod(sMethodName, classArg);
            result = method.invoke(obj, paramArg);
        } catch (NoSuchMethodException e) {
            Logger.error("ReflectHelper", "callMethod" + " " + e + " " + e.getMessage());
        } catch (Exception e) {
            Logger.error("ReflectHelper", "callMethod" + " " + e + " " + e.getMessage());
        }
        return result;
    }
    
    /**
    * 调用对象的静态方法
    * 
    * @param sClassName 类名
    * @param sMethodName 方法名
    * @param classArg 方法参数类型
    * @param paramArg 方法参数
    * @return 返回方法结果
    */
    public static Object callStaticMethodByName(String sClassName, String sMethodName,
    Class[] classArg, Object[] paramArg) {
        Object result = null;
        try {
            // Class.forName loads and initializes the class, so its static initializers run on
            // first use.
            Class clazz = Class.forName(sClassName);
            result = callStaticMethod(clazz, sMethodName, classArg, paramArg);
        } catch (ClassNotFoundException e) {
            Logger.error("ReflectHelper", "callStaticMethod2" + " " + e + " " + e.getMessage());
        }
        return result;
    }

    /**
    * 调用对象的静态方法
    * 
    * @param sMethodName 方法名
    * @param classArg 方法参数类型
    * @param paramArg 方法参数
    * @return 返回方法结果
    */
    private static Object callStaticMethod(
    Class clazz, String sMethodName, Class[] classArg, Object[] paramArg) {
        Object result = null;
        try {
            // getDeclaredMethod sees private methods, but only those declared on clazz itself and
            // not on its superclasses.
            Method method = clazz.getDeclaredMethod(sMethodName, classArg);
            method.setAccessible(true);
            // A null receiver works for static methods. For an instance method, invoke throws, the
            // generic catch logs it and the result is null. Exceptions thrown by the target method
            // arrive wrapped in InvocationTargetException.
            result = method.invoke(null, paramArg);
        } catch (NoSuchMethodException e) {
            Logger.error("ReflectHelper", "callStaticMethod" + " " + e + " " + e.getMessage());
        } catch (Exception e) {
            Logger.error("ReflectHelper", "callStaticMethod" + " " + e + " " + e.getMessage());
        }
        return result;
    }
}
