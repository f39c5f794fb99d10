/*
 * Answers connectivity and SIM questions for the billing code: which network is active, whether it
 * is Wi-Fi or mobile, which access point name it uses, which operator issued the SIM, and whether
 * the device has two SIM slots. Most checks start from getActiveNetworkInfo and then match the
 * NetworkInfo type name and extra info against APN names, or take the first five digits of an IMSI
 * and compare its country and network codes. On dual-SIM devices, subscriber ids are read through
 * reflection over several hidden telephony services, tried in turn until one yields a value.
 * Results that are costly to probe are cached in static fields and, once set, are not refreshed.
 * These include dual mode, vendor APN support, the IMEI and the local IP.
 */
package com.app.billing.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.params.HttpParams;

/**
 * 网络管理器 目前管理的信息有: APN上网模式得到（cmnet和cmwap）
 */
public class NetworkManager {
	public static final String TAG = "NetworkManager";

	/**
	 * Returned by getSubscriberId(Context) when the SIM reports no usable id; hasSIM and
	 * getImsiIndex compare against it.
	 */
	public static final String NO_SIM_IMSI = "123456789012345";
	/**
	 * Returned and cached by getIMEI when the device id is empty.
	 */
	public static final String NO_DEVICE_IMEI = "000000000000000";

	public static final int NETWORK_CLASS_NONE = 0;
	public static final int NETWORK_CLASS_GPRS = 16; // gprs
	public static final int NETWORK_CLASS_2_G = 17; // gprs, edge
	public static final int NETWORK_CLASS_3_G = 18; // EvDO, umts, HSPA ...
	public static final int NETWORK_CLASS_4_G = 19; // LTE...
	
	/**
	 * Shares the value 0 with NETWORK_CLASS_NONE, which is what getCurrentNetworkClass returns for
	 * Wi-Fi.
	 */
	public static final int NETWORK_CLASS_WLAN = 0; // wlan, WiMax, WiFi ...

	/**
	 * Codes returned by getCurrentNetworkType and getCurrentNetworkType2.
	 */
	public static final int APN_TYPE_UNKNOW = 6;
	public static final int APN_TYPE_WIFI = 4;
	public static final int APN_TYPE_WIFI_UNAUTHOR = 5;
	public static final int APN_TYPE_GPRS = 16;
	public static final int APN_TYPE_CMMM = 17;
	public static final int APN_TYPE_CMNET = 18;
	public static final int APN_TYPE_CMWAP = 19;
	
	/**
	 * Returned by getAuthNetWork: AUTHOR_NETWORK for a China Mobile SIM, UNAUTHOR_NETWORK
	 * otherwise.
	 */
	public static final String AUTHOR_NETWORK = "0";
	public static final String UNAUTHOR_NETWORK = "3";
	
	public static final String APN_NAME_CMMM = "cmmm";
	public static final String APN_NAME_CMNET = "cmnet";
	public static final String APN_NAME_CMWAP = "cmwap";
	
	public static final String APN_NAME_UNNET = "uninet";
	public static final String APN_NAME_UNWAP = "uniwap";
	
	public static final int LOGIN_TYPE_HIDE = 1;
	public static final int LOGIN_TYPE_SHOW = 2;

	public static final int MSG_NETONCHANGED = 1;
	
	/**
	 * Last operator code from getICCOperator(Context); it is kept only so a log line is written
	 * when the value changes.
	 */
	private static String gCurrentICCOpr = null;

	/**
	 * Cache shared by isDualMode and isDualMode2: once gQueryedDualMode is true, gIsDualMode is
	 * returned without probing again.
	 */
	private static boolean gQueryedDualMode = false;
	private static boolean gIsDualMode = false;

	/**
	 * Caches for isSamsungMulApn and isMotoMulApn; each gHasGet flag marks that the matching probe
	 * has already run.
	 */
	private static boolean gIsSamsungMulApn = false;
	private static boolean gHasGetSamsungMulApn = false;
	private static boolean gIsMotoMulApn = false;
	private static boolean gHasGetMotoMulApn = false;

	/**
	 * Cache for getLocalIpAddress; while it is empty or null, the next call scans the interfaces
	 * again.
	 */
	private static String gLocalIpAddress = "";

	/**
	 * Whether CA is needed depends only on whether the current SIM is China Mobile, as judged by
	 * isChinaMobileNet(Context).
	 */
	public static boolean currentNetworkNeedCA(Context c) {
		return isChinaMobileNet(c);
	}

	/**
	 * 得到当前网络接入点名称
	 * @param c
	 * @return 当前接入手机网络
	 */
	public static String getAPNName(NetworkInfo c) {
		// A null network gives an empty string rather than null.
		if(c == null)
			return "";
		
		// Checks run in the order cmmm, cmwap, cmnet because matching is by substring, so an extra
		// info holding several names gets the first. Anything else returns the raw extra info,
		// which may be null.
		if(isCMMMNetwork(c)) {
			return APN_NAME_CMMM;
		}
		if(isCMWAPNetwork(c)) {
			return APN_NAME_CMWAP;
		}
		if(isCMNETNetwork(c)) {
			return APN_NAME_CMNET;
		}
		
		return c.getExtraInfo();
	}
	
	public static String getActiveAPNName(Context ctx, NetworkInfo c) {
		String rst = "OTHER";
		
		if (c == null) {
			return rst;
		}
		
		// Without a China Mobile SIM, only Wi-Fi and Unicom APN names are recognised; with one,
		// only Wi-Fi and China Mobile names are. Anything unmatched stays OTHER.
		if(!isChinaMobileNet(ctx)) {
			if (c.getType() == ConnectivityManager.TYPE_WIFI) {
				rst = "WLAN";
			} else if(isUNIWAPNetwork(c)) {
				rst = "UNWAP";
			} else if(isUNINETNetwork(c)) {
				rst = "UNNET";
			} else {
				// Unmatched APN names are only logged; the result stays OTHER.
				String name = c.getExtraInfo();
				AppLog.info(TAG, "getActiveAPNName apnName = " + name);
			}
			return rst;
		}
		
		if (c.getType() == ConnectivityManager.TYPE_WIFI) {
			rst = "WLAN";
		} else if(isCMMMNetwork(c)) {
			rst = "CMMM";
		} else if(isCMWAPNetwork(c)) {
			rst = "CMWAP";
		} else if(isCMNETNetwork(c)) {
			rst = "CMNET";
		} else {
			String name = c.getExtraInfo();
			AppLog.info(TAG, "getActiveAPNName apnName = " + name);
		}
		return rst;
	}
	
	/**
	 * 获取当前网络。
	 */
	public static NetworkInfo getActiveNetworkInfo(Context c) {
		NetworkInfo current = null;

		try {
			ConnectivityManager connectivityMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Prefers a connected network whose type equals the system's preferred network type.
			// If none is connected, it falls back to the system's active network, which may be
			// null.
			int pref = connectivityMgr.getNetworkPreference();
			NetworkInfo[] infoArray = connectivityMgr.getAllNetworkInfo();
			if (infoArray != null) {
				for (NetworkInfo info : infoArray) {
					if (info.getType() == pref && info.isConnected() == true) {
						current = info;
						break;
					}
				}
			}
			
			if (current == null) {
				current = connectivityMgr.getActiveNetworkInfo();
			}
			if (AppLog.enabled) {
				AppLog.debug(TAG, "getActiveNetworkInfo: " + current);
			}

		} catch (Exception ex) {
			// Any failure yields null, so callers must treat null as no network.
			AppLog.error(TAG, "getActiveNetworkInfo fail,reason=" + ex);
			current = null;
		}
		return current;
	}

	/**
	 * 获取所有连接上的网络信息。
	 */
	public static NetworkInfo[] getActiveNetworkInfos(Context c) {

		NetworkInfo[] infoArray = null;
		try {
			ConnectivityManager connectivityMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

			ArrayList<NetworkInfo> infoList = new ArrayList<NetworkInfo>();
			NetworkInfo[] allInfoArray = connectivityMgr.getAllNetworkInfo();
			if (allInfoArray != null) {
				for (NetworkInfo info : allInfoArray) {
					if (info.isConnected() == true) {
						infoList.add(info);
						if (AppLog.enabled) {
							AppLog.verbose(TAG, "getActiveNetworkInfos: " + info);
						}
					}
				}
			}
			
			if (AppLog.enabled) {
				AppLog.debug(TAG, "getActiveNetworkInfos: size = " + infoList.size());
			}

			// Callers get null, never an empty array, when nothing is connected.
			if (infoList.size() == 0) {
				infoArray = null;
			} else {
				infoArray = new NetworkInfo[infoList.size()];
				infoList.toArray(infoArray);
			}
		} catch (Exception ex) {
			AppLog.error(TAG, "getActiveNetworkInfos fail,reason=" + ex);
			infoArray = null;
		}
		return infoArray;
	}

	/**
	 * Filled by the static block with the values of ConnectivityManager's TYPE_MOBILE* constants;
	 * isMobileNetwork(int) reads it.
	 */
	private static int[] MOBILE_TYPES = null;
	static {
		// Reflection collects the values of all TYPE_MOBILE* and TYPE_WIFI* fields, so extra
		// constants present on a device are included without naming them.
		Field[] fields = ConnectivityManager.class.getDeclaredFields();
		if(fields != null) {
			List<Integer> typeList = new ArrayList<Integer>();
			List<Integer> wifiTypeList = new ArrayList<Integer>();
			for(Field field : fields) {
				String name = field.getName();
				Object obj = null;
				if(name.startsWith("TYPE_MOBILE")) {
					obj = ReflectHelper.getStaticFieldValue(ConnectivityManager.class, name);
					if((obj != null) && (obj instanceof Integer)) {
						typeList.add((Integer)obj);
					}
				}
				else if(name.startsWith("TYPE_WIFI")) {
					obj = ReflectHelper.getStaticFieldValue(ConnectivityManager.class, name);
					if((obj != null) && (obj instanceof Integer)) {
						wifiTypeList.add((Integer)obj);
					}
				}
			}
			
			// The first pass drops each wifi value from the mobile list, one occurrence per wifi
			// entry. The second pass then drops from the wifi list any value the mobile list still
			// holds, so a value is not classed both ways.
			for(Integer type : wifiTypeList) {
				typeList.remove(Integer.valueOf(type));
			}
			for(Integer type : typeList) {
				wifiTypeList.remove(Integer.valueOf(type));
			}
			
			// TYPE_MOBILE and TYPE_WIFI are added back if the scan missed them, so each list has
			// at least one entry and both arrays get built.
			if(!typeList.contains(ConnectivityManager.TYPE_MOBILE)) {
				typeList.add(Integer.valueOf(ConnectivityManager.TYPE_MOBILE));
			}
			if(!wifiTypeList.contains(ConnectivityManager.TYPE_WIFI)) {
				wifiTypeList.add(Integer.valueOf(ConnectivityManager.TYPE_WIFI));
			}
			
			if(typeList.size() > 0) {
				MOBILE_TYPES = new int[typeList.size()];
				for(int i=0; i<typeList.size(); i++) {
					MOBILE_TYPES[i] = typeList.get(i);
				}
			}
			
			if(wifiTypeList.size() > 0) {
				WIFI_TYPES = new int[wifiTypeList.size()];
				for(int i=0; i<wifiTypeList.size(); i++) {
					// The qualified name is required here. WIFI_TYPES is declared below this
					// block, and reading it by simple name before its declaration is an illegal
					// forward reference; a plain assignment to it, as just above, is allowed.
					NetworkManager.WIFI_TYPES[i] = wifiTypeList.get(i);
				}
			}
		}
	}
	
	/**
	 * Returns the shared array itself, so changes made by a caller would alter isMobileNetwork.
	 */
	public static int[] getAllMobileTypes() {
		return MOBILE_TYPES;
	}
	
	public static String getAuthNetWork(Context context) {
		if(!isChinaMobileNet(context)) {
			return UNAUTHOR_NETWORK;
		}
		return AUTHOR_NETWORK;
	}
	
	/**
	 * Returns 0 when the first card's IMSI is China Mobile, 1 when only the second card's is, and
	 * -1 when neither is; the first card is checked first.
	 */
	public static int getChinaMobileCardIndex() {
		String subStr = getSubscriberId(false);
		boolean isChinaMobile = isChinaMobileNet(subStr);
		if(!isChinaMobile) {
			subStr = getSubscriberId(true);
			isChinaMobile = isChinaMobileNet(subStr);
			if(!isChinaMobile) {
				return -1;
			} else {
				return 1;
			}
		}
		
		return 0;
	}
	
	/**
	 * Unlike getChinaMobileCardIndex, the second card is tried first. If neither IMSI is China
	 * Mobile, the result is an empty string.
	 */
	public static String getChinaMobileSubscriberId() {
		String imsi = getSubscriberId(true);
		if(!isChinaMobileNet(imsi)) {
			imsi = getSubscriberId(false);
		}
		if(!isChinaMobileNet(imsi)) {
			imsi = "";
		}
		if(AppLog.enabled) {
			AppLog.debug(TAG, "getChinaMobileSubscriberId imsi=" + imsi);
		}
		return imsi;
	}
	
	@SuppressWarnings("deprecation")
	public static int getCurrentNetworkClass(Context c) {
		// Wi-Fi and no network both give NETWORK_CLASS_NONE. For mobile networks the subtype picks
		// the class; for example, UMTS gives NETWORK_CLASS_3_G (18).
		int type = NETWORK_CLASS_NONE;
		NetworkInfo info = getActiveNetworkInfo(c);
		if ((info != null) && (info.getType() != ConnectivityManager.TYPE_WIFI)) {
			switch(info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				type = NETWORK_CLASS_2_G;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				type = NETWORK_CLASS_3_G;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
			default:
				// 其他未知类型均按4G处理
				type = NETWORK_CLASS_4_G;
				break;
			}
		}
		return type;
	}
	
	/**
	 * 得到当前网络接入点
	 * @param c
	 * @return 当前接入手机网络
	 */
	public static int getCurrentNetworkType(Context c) {
		NetworkInfo info = getActiveNetworkInfo(c);

		return getCurrentNetworkType(c, info);
	}
	
	public static int getCurrentNetworkType(Context c, NetworkInfo info) {
		int type = APN_TYPE_UNKNOW;
		if (info == null) {
			return type;
		}
		
		// Without a China Mobile SIM, every connected network, Wi-Fi or mobile, is reported as
		// APN_TYPE_WIFI_UNAUTHOR.
		if(!isChinaMobileNet(c)) {
			type = APN_TYPE_WIFI_UNAUTHOR;
			return type;
		}
		
		// A China Mobile mobile network whose name matches none of the three APNs stays
		// APN_TYPE_UNKNOW.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			type = APN_TYPE_WIFI;
		} else if(isCMMMNetwork(info)) {
			type = APN_TYPE_CMMM;
		} else if(isCMWAPNetwork(info)) {
			type = APN_TYPE_CMWAP;
		} else if(isCMNETNetwork(info)) {
			type = APN_TYPE_CMNET;
		}
		
		return type;
	}

	// 不判断是否为移动卡，直接按接入点类型返回
	public static int getCurrentNetworkType2(Context c) {
		int type = APN_TYPE_UNKNOW;
		NetworkInfo info = getActiveNetworkInfo(c);

		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				type = APN_TYPE_WIFI;
			} else if (isCMMMNetwork(info)) {
				type = APN_TYPE_CMMM;
			} else if (isCMWAPNetwork(info)) {
				type = APN_TYPE_CMWAP;
			} else if (isCMNETNetwork(info)) {
				type = APN_TYPE_CMNET;
			}
		}
		return type;
	}
	
	private static int getDefaultPhoneCardIndex() {
        int simIndex = -1;
        Object msimTelephonyManager = null;
        // Three sources are tried in order until one gives a value other than -1:
        // MSimTelephonyManager's preferred voice subscription, SubscriptionManager's default data
        // phone id, then a comparison of data service states. A null result from a reflective call
        // fails the Integer unboxing and lands in the catch.
        try {
            msimTelephonyManager = ReflectHelper.callStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
            simIndex = (Integer)ReflectHelper.callMethod(msimTelephonyManager, "getPreferredVoiceSubscription", null, null);
        } catch (Exception e) {
        	AppLog.error(TAG, "getDefaultPhoneCardIndex fail,reason1=" + e);
        	simIndex = -1;
        }

        if (simIndex == -1) {
        	try {
        		simIndex = (Integer)ReflectHelper.callStaticMethod("android.telephony.SubscriptionManager", "getDefaultDataPhoneId", null, null);	
        	} catch (Exception e) {
        		AppLog.error(TAG, "getDefaultPhoneCardIndex fail,reason=" + e);
        	}
        }
        
        // Only the two exact pairs below set an index. Slot 0 reporting 1 with slot 5 reporting 0
        // gives 1, and the reverse gives 0; any other pair leaves -1.
        if(simIndex == -1) {
        	int cardIndex0 = getDefaultPhoneCardIndexSS(0);
        	int cardIndex5 = getDefaultPhoneCardIndexSS(5);
        	
        	if(cardIndex0 == 1 && cardIndex5 == 0) {
        		simIndex = 1;
        	}
        	
        	if(cardIndex0 == 0 && cardIndex5 == 1) {
        		simIndex = 0;
        	}
        }
        
        return simIndex;
	}
	
	/**
	 * Returns -1 if the TelephonyManager default instance or its getDataServiceState call cannot
	 * be reached.
	 */
	private static int getDefaultPhoneCardIndexSS(int slot) {
		int capable = -1;
		Object telephony;
		try {
			telephony = ReflectHelper.callStaticMethod("android.telephony.TelephonyManager", "getDefault", null, null);
			capable = (Integer) ReflectHelper.callMethod(telephony, "getDataServiceState", new Class[] { long.class }, new Object[] { Integer.valueOf(slot) });
		} catch (Exception e) {
			AppLog.error(TAG, "getDefaultPhoneCardIndexSS fail, reasion=" + e);
			capable = -1;
		}
		return capable;
	}

	/**
	 * Reads the IMSI of slot 0 or 1 through MSimTelephonyManager; any reflective failure yields
	 * null.
	 */
	private static String getDuelDefaultSubscriberId(boolean secondSIMCard) {
		AppLog.debug(TAG, "getDuelDefaultSubscriberId="+secondSIMCard);
		String result = null;
		try {
			Object localObject = null;
			localObject = ReflectHelper.callStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
			if (secondSIMCard) {
				result = (String) ReflectHelper.callMethod(localObject, "getSubscriberId", new Class[] { int.class }, new Object[] { 1});
			} else {
				result = (String) ReflectHelper.callMethod(localObject, "getSubscriberId", new Class[] { int.class }, new Object[] { 0});
			}
		} catch (Exception localException) {
			AppLog.error(TAG, "getDuelDefaultSubscriberId fail,reason=" + localException);
			result = null;
		}
		return result;
	}
	
	/**
	 * Maps the slot (0 or 1) to its first subscription id via SubscriptionManager.getSubId, then
	 * asks TelephonyManager for that subscription's IMSI. Every exception, including one from an
	 * empty id array, is swallowed and yields null.
	 */
	public static String getDuelDefaultSubscriberIdNew(boolean secondSIMCard) {
		String result = null;
		try {
			Object localObject = null;
			localObject = ReflectHelper.callStaticMethod("android.telephony.TelephonyManager", "getDefault", null, null);
			
			if (secondSIMCard) {
				long[] subid = (long[]) ReflectHelper.callStaticMethod("android.telephony.SubscriptionManager", "getSubId",
						new Class[] { int.class },
						new Object[] { Integer.valueOf(1) });
				result = (String) ReflectHelper.callMethod(localObject, "getSubscriberId", new Class[] { long.class }, new Object[] { subid[0]});
			} else {
				long[] subid = (long[]) ReflectHelper.callStaticMethod("android.telephony.SubscriptionManager", "getSubId",
						new Class[] { int.class },
						new Object[] { Integer.valueOf(0) });
				result = (String) ReflectHelper.callMethod(localObject, "getSubscriberId", new Class[] { long.class }, new Object[] { subid[0]});
			}
		} catch (Exception localException) {
		}
		return result;
	}
	
	// 返回0：其他状态    返回1： ABSENT   返回2：PIN_REQUIRED  返回3：PUK_REQUIRED  返回4： NETWORK_LOCKED  返回5：sim卡正常
	public static int getFirstSimCardState() {
		// Reads the gsm.sim.state system property; a missing or unlisted value gives 0.
		String simstate = (String)ReflectHelper.callStaticMethod("android.os.SystemProperties", "get",
				new Class[]{String.class},
				new Object[]{"gsm.sim.state"});
		int result = 0;
		if("ABSENT".equals(simstate)){
			result = 1;
		}else if("PIN_REQUIRED".equals(simstate)){
			result = 2;
		}else if("PUK_REQUIRED".equals(simstate)){
			result = 3;
		}else if("NETWORK_LOCKED".equals(simstate)){
			result = 4;
		}else if("READY".equals(simstate)){
			result = 5;
		}
		return result;
	}
	
	public static boolean getGprsEnabled(Context context) throws NoSuchMethodException {
		boolean isOpen = true;
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
		// getMobileDataEnabled on ConnectivityManager is preferred. Otherwise the phone service's
		// ITelephony stub is used, and NoSuchMethodException signals that the service, the stub or
		// the call result is missing.
		if (ReflectHelper.methodSupported(cm, "getMobileDataEnabled", null)) {
			isOpen = (Boolean)ReflectHelper.callMethod(cm, "getMobileDataEnabled", null, null);
		} else {
			Object obj = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
					new Class[]{String.class},
					new Object[]{"phone"});
			if (obj == null) {
				throw new NoSuchMethodException();
			}
			
			Object stub = ReflectHelper.callStaticMethod("com.android.internal.telephony.ITelephony$Stub", "asInterface",
					new Class[]{IBinder.class},
					new Object[]{obj});
			if (stub == null) {
				throw new NoSuchMethodException();
			}
			
			TelephonyManager tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
			int dataState = tm.getDataState();
			// Any data state other than DATA_DISCONNECTED counts as enabled without asking the
			// stub.
			if (dataState != TelephonyManager.DATA_DISCONNECTED) {
				isOpen = true;
			} else {
				Boolean v = (Boolean)ReflectHelper.callMethod(stub, "isDataConnectivityPossible", null, null);
				if (v == null) {
					throw new NoSuchMethodException();	
				}
				isOpen = !v.booleanValue();
			}
		}
		return isOpen;
	}

	/**
	 * 得到当前网络运营商名称
	 * 
	 * @return 当前接入手机网络
	 */
	public static String getICCOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String opt = null;
		// On dual-SIM devices the operator comes from IMSI prefixes: the second card first, then
		// the first card when the second is not China Mobile. Single-SIM devices use the SIM
		// operator code.
		if (isDualMode()) {
			opt = getICCOperator(true);
			if(!isChinaMobileNet(opt)) {
				opt = getICCOperator(false);
			}
		} else {
			opt = tm.getSimOperator();
		}
		
		if (AppLog.enabled && (opt != null) && !opt.equals(gCurrentICCOpr)) {
			AppLog.debug(TAG, "getICCOperator: " + opt);
		}
		gCurrentICCOpr = opt;
		return opt;
	}
	
	/**
	 * The operator code is the first five IMSI digits. For example, an IMSI starting 46002 gives
	 * "46002"; a shorter id is returned whole, and a null id gives "".
	 */
	public static String getICCOperator(boolean secondCard) {
		String id = getSubscriberId(secondCard);
		
		if(id == null) {
			return "";
		}
		int len = 5;
		if(len > id.length()) {
			len = id.length();
		}
		return id.substring(0, len);
	}

	/**
	 * Cached device id; once it is set, including to NO_DEVICE_IMEI, getIMEI never queries
	 * TelephonyManager again.
	 */
	private static String mIMEI = null;

	public static String getIMEI(Context c) {
		if (TextUtils.isEmpty(mIMEI)) {
			TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			if (!TextUtils.isEmpty(deviceId)) {
				mIMEI = deviceId;
			}
		}
		if(AppLog.enabled) {
			AppLog.trace(TAG, "imei:" + (mIMEI==null ? NO_DEVICE_IMEI : mIMEI));
		}
		mIMEI = (mIMEI == null ? NO_DEVICE_IMEI : mIMEI);
		return mIMEI;
	}
	
	/**
	 * On dual-SIM devices, returns 0 when imsi matches the first card, 1 when it matches the
	 * second, and 2 when it matches neither. On single-SIM devices, returns 2 only for NO_SIM_IMSI
	 * and otherwise 0; imsi must not be null there.
	 */
	public static int getImsiIndex(String imsi) {
		int rst = 0;
		if(isDualMode()) {
			String imsi1 = getSubscriberId(false);
			if(AppLog.enabled) {
				AppLog.trace(TAG, "getImsiIndex1 imsi=" + imsi + ",sub=" + imsi1);
			}
			if((imsi1 == null) || !imsi1.equals(imsi)) {
				imsi1 = getSubscriberId(true);
				if(AppLog.enabled) {
					AppLog.trace(TAG, "getImsiIndex2 imsi=" + imsi + ",sub=" + imsi1);
				}
				if((imsi1 != null) && imsi1.equals(imsi)) {
					rst = 1;
				} else {
					rst = 2;
				}
			}
		} else {
			if(AppLog.enabled) {
				AppLog.trace(TAG, "getImsiIndex3 imsi=" + imsi);
			}
			if(imsi.equals(NO_SIM_IMSI)) {
				rst = 2;
			}
		}
		
		return rst;
	}
	
	public static String getLocalIpAddress() {
		// Only a non-empty result is kept; a null from the lookup leaves the cache empty, so the
		// next call scans again.
		if(TextUtils.isEmpty(gLocalIpAddress)) {
			gLocalIpAddress = getLocalIpAddressInner();
		}
		return gLocalIpAddress;
	}

	private static String getLocalIpAddressInner() {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order and skips
			// IPv6 addresses. Null means none was found or the interfaces could not be listed.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress ip = enumIpAddr.nextElement();
					if (ip.isLoopbackAddress()) {
						continue;
					}
					if (ip instanceof Inet4Address) {
						String hostAddress = ip.getHostAddress();
						return hostAddress.toString();
					}
				}
			}
		} catch (SocketException e) {
			AppLog.error(TAG, e.toString());
		}
		return null;
	}
	
	public static String getMACaddress(Context context) {
		String mac = null;
		WifiManager localWifiManager = (WifiManager) context.getSystemService("wifi");
		WifiInfo connectionInfo = localWifiManager == null ? null : localWifiManager.getConnectionInfo();
		if (connectionInfo != null) {
			mac = connectionInfo.getMacAddress();
		}
		// Fallback when WifiManager gives nothing: the wlan0 hardware address is formatted as
		// colon-separated uppercase hex pairs.
		if(mac == null) {
			try {
				NetworkInterface networkIf = NetworkInterface.getByName("wlan0");
				if(networkIf != null) {
					byte[] macByteArray = (byte[]) ReflectHelper.callDeclaredMethod(networkIf, "getHardwareAddress", null, null);
					StringBuilder builder = new StringBuilder();
					if (macByteArray != null) {
						for (byte macByte : macByteArray) {
							if (builder.length() > 0) {
								builder.append(':');
							}
							builder.append(String.format("%02X", macByte & 0xFF));
						}
					}
					mac = builder.toString();
					
					if(AppLog.enabled) {
						AppLog.debug(TAG, "wlan0 mac=" + mac);
					}
				}
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}
		// Normalises to exactly 12 characters without colons: longer values are cut and shorter
		// ones get leading zeros. For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", and a
		// 10-character value gains two zeros. A null mac stays null.
		if(mac != null) {
			mac = mac.replace(":", "");
			int len = mac.length();
			if(len > 12) {
				mac = mac.substring(0, 12);
			} else if(len < 12) {
				while(len < 12) {
					mac = "0" + mac;
					len++;
				}
			}
		}
		if(AppLog.enabled) {
			AppLog.trace(TAG, "mac:" + mac);
		}
		return mac;
	}
	
	/**
	 * 得到当前网络运营商名称
	 * 
	 * @return 当前接入手机网络
	 */
	public static String getNetworkOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String opt = tm.getNetworkOperator();
		if (AppLog.enabled) {
			AppLog.debug(TAG, "getNetworkOperator: " + opt);
		}
		return opt;
	}

	// 返回0：其他状态    返回1： ABSENT   返回2：PIN_REQUIRED  返回3：PUK_REQUIRED  返回4： NETWORK_LOCKED  返回5：sim卡正常
	public static int getSecondSimCardState() {
		// Same mapping as getFirstSimCardState, read from the gsm.sim.state_2 property instead.
		int result = 0;
		String simstate = (String)ReflectHelper.callStaticMethod("android.os.SystemProperties", "get",
				new Class[]{String.class},
				new Object[]{"gsm.sim.state_2"});
		if("ABSENT".equals(simstate)){
			result = 1;
		}else if("PIN_REQUIRED".equals(simstate)){
			result = 2;
		}else if("PUK_REQUIRED".equals(simstate)){
			result = 3;
		}else if("NETWORK_LOCKED".equals(simstate)){
			result = 4;
		}else if("READY".equals(simstate)){
			result = 5;
		}
		return result;
	}

	/**
	 * 得到当前SIM卡的subscriber id
	 * 
	 * @return subscriber id，无卡时返回NO_SIM_IMSI
	 */
	public static String getSubscriberId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSubscriberId();
		if (AppLog.enabled) {
			AppLog.info(TAG, "单卡subscripberid=" + operator);
		}
		// An id that BillingUtils.isBlank rejects is replaced by NO_SIM_IMSI, which hasSIM treats
		// as no SIM.
		if(BillingUtils.isBlank(operator)) {
			operator = NO_SIM_IMSI;
		}
		return operator;
	}

	public static String getSubscriberId(boolean secondSIMCard) {
		String operator;

		// The loop runs at most twice. Only the second-card path can reach the continue, and that
		// switches to the first card, whose pass returns at the (localObject != null) ||
		// !secondSIMCard test.
		while (true) {
			Object localObject = null;
			
			// The SubscriptionManager route is tried first; any non-empty id ends the search.
			operator = getDuelDefaultSubscriberIdNew(secondSIMCard);
			if ((operator != null) && (operator.length() > 0)) {
				return operator;
			}

			// Otherwise per-slot subscriber-info services are looked up by name.
			if (secondSIMCard) {
				localObject = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService", 
												new Class[] { String.class },
												new Object[] { "iphonesubinfo2" });
			} else {
				localObject = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService", 
												new Class[] { String.class }, 
												new Object[] { "iphonesubinfo1" });
			}

			// For the first card, the generic iphonesubinfo service replaces iphonesubinfo1 when
			// that one is missing or yields a blank id.
			if (!secondSIMCard && ((localObject == null) || ((localObject != null) && BillingUtils.isBlank(getSubscriberIdfromService(localObject))))) {
				localObject = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService", 
												new Class[] { String.class }, 
												new Object[] { "iphonesubinfo" });
			}
			
			// iphonesubinfo_msim is the last service tried when none was found so far.
			if (localObject == null) {
				try {
					localObject = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService", 
												new Class[] { String.class }, 
												new Object[] { "iphonesubinfo_msim" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The first card always returns here, with an empty string when no service exists. The
			// second card returns here only if a service was found.
			if ((localObject != null) || !secondSIMCard) {
				if (localObject == null) {
					operator = "";
				} else {
					operator = getSubscriberIdfromService(localObject);
					// An empty id from the service falls back to the MSimTelephonyManager route.
					if (TextUtils.isEmpty(operator)) {
						operator = getDuelDefaultSubscriberId(secondSIMCard);
					}
					if(AppLog.enabled) {
						AppLog.trace(TAG, "getSubscriberId=" + operator + ",secondSIMCard=" + secondSIMCard);
					}
				}
				return operator;
			}

			// Second card with no service: the generic service is asked for the extended id. If
			// that is empty, the loop repeats for the first card, so a second-card lookup can
			// return the first card's id.
			localObject = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService", 
											new Class[] { String.class },
											new Object[] { "iphonesubinfo" });
			
			operator = getSubscriberIdfromServiceHTC(localObject, secondSIMCard);
			if ((operator == null) || (operator.length() <= 0)) {
				secondSIMCard = false;
				continue;
			}
			break;
		}

		if(AppLog.enabled) {
			AppLog.trace(TAG, "getSubscriberId=" + operator + ",secondSIMCard=" + secondSIMCard + " HTC");
		}
		return operator;
	}

	private static String getSubscriberIdfromService(Object localObject) {
		// Asks the service's IPhoneSubInfo proxy for getSubscriberId and falls back to
		// getSubscriberIdExt(5) when that is null or empty. A missing proxy gives an empty string.
		Object object = (ReflectHelper.callStaticMethod("com.android.internal.telephony.IPhoneSubInfo$Stub", "asInterface", 
						new Class[] { IBinder.class }, 
						new Object[] { localObject }));
		
		String str = "";
		if (object == null) {
			str = "";
		} else {
			str = (String) ReflectHelper.callMethod(object, "getSubscriberId", null, null);
			if (str == null || str.equals("")) {
				str = (String) ReflectHelper.callMethod(object, "getSubscriberIdExt", 
						new Class[] { int.class }, 
						new Object[] { Integer.valueOf(5) });
			}
		}
		return str;
	}

	private static String getSubscriberIdfromServiceHTC(Object localObject,
			boolean secondSIMCard) {
		Object object = (ReflectHelper.callStaticMethod("com.android.internal.telephony.IPhoneSubInfo$Stub", "asInterface", 
									new Class[] { IBinder.class }, 
									new Object[] { localObject }));
		
		String result = "";
		if (object == null) {
			result = "";
		} else {
			// The first card uses getSubscriberId. The second card tries getSubscriberIdExt(5),
			// then getSubscriberIdForSubscriber with the same argument when the first returns
			// null.
			if (!secondSIMCard) {
				result = (String) ReflectHelper.callMethod(object, "getSubscriberId", null, null);
			} else {
				result = (String) ReflectHelper.callMethod(object, "getSubscriberIdExt", 
						new Class[] { int.class },
						new Object[] { Integer.valueOf(5)});
				if (result == null) {
					result = (String) ReflectHelper.callMethod(object, "getSubscriberIdForSubscriber", 
							new Class[] { long.class },
							new Object[] { Integer.valueOf(5)});
				}
			}
		}
		return result;
	}

	/**
	 * 获取当前wifi ssid
	 * 
	 * @param c
	 * @return
	 */
	public static String getWifiSsid(Context c) {
		
		String ssid = null;
		WifiManager wifiMgr = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

		WifiInfo info = null;
		// Returns null without a WifiManager or connection info. The SSID is as WifiInfo reports
		// it, which may be wrapped in double quotes.
		if ((wifiMgr != null) && ((info = wifiMgr.getConnectionInfo()) != null)) {
			ssid = info.getSSID();
		}

		if (AppLog.enabled) {
			AppLog.debug(TAG, "getWifiSsid: " + ssid);
		}
		return ssid;
	}

	public static boolean hasSIM(Context context) {
		
		String subscribeId = NetworkManager.getSubscriberId(context);
		// Relies on getSubscriberId(Context) mapping blank ids to NO_SIM_IMSI, so both an empty id
		// and that constant mean no SIM.
		if (TextUtils.isEmpty(subscribeId) || NO_SIM_IMSI.equalsIgnoreCase(subscribeId)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 判断是否设置了飞行模式
	 * 
	 * @return
	 */
	public static boolean isAirplaneModeEnabled(Context context) {
		// Reads Settings.System.AIRPLANE_MODE_ON with default 0, so a missing setting counts as
		// off.
		int mode = Settings.System.getInt(context.getContentResolver(),Settings.System.AIRPLANE_MODE_ON, 0);
		AppLog.debug(TAG, "isAirplaneModeEnabled:mode = "+mode);
		return mode == 1;
	}
	
	/**
	 * 判断是否有权限 CA认证
	 * @param context
	 * @return
	 */
	public static boolean isAuthenticNetwork(Context context) {
		return isChinaMobileNet(context);
	}

	/**
	 * 判断是否有权限 CA认证
	 * @param context
	 * @return
	 */
	public static boolean isAuthenticNetwork(Context c, NetworkInfo info) {
		// Returns false with no network; otherwise the answer depends only on the SIM operator,
		// not on info.
		if(info == null) {
			return false;
		}
		return isChinaMobileNet(c);
	}
	
	/**
	 * CA CMCC
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isCMCCNetwork(Context context) {
		return isCMCCNetwork(context, getActiveNetworkInfo(context));
	}

	public static boolean isCMCCNetwork(Context context, NetworkInfo info) {
		// Only Wi-Fi connections are checked. The SSID is taken from the current Wi-Fi connection,
		// not from info.
		if (!isWLANNetwork(context, info)) {
			return false;
		}

		String ssid = getWifiSsid(context);
		return isCMCCNetwork(ssid);
	}

	public static boolean isCMCCNetwork(String ssid) {
		// Matches the four CMCC SSIDs case-insensitively, each with and without surrounding double
		// quotes, because WifiInfo.getSSID can return the name quoted.
		if (ssid != null
				&& ((ssid.equalsIgnoreCase("cmcc"))
						|| (ssid.equalsIgnoreCase("\"cmcc\""))
						|| (ssid.equalsIgnoreCase("CMCC-EDU"))
						|| (ssid.equalsIgnoreCase("\"CMCC-EDU\""))
						|| (ssid.equalsIgnoreCase("CMCC-WEB"))
						|| (ssid.equalsIgnoreCase("\"CMCC-WEB\""))
						|| (ssid.equalsIgnoreCase("CMCC-AUTO")) || (ssid
								.equalsIgnoreCase("\"CMCC-AUTO\"")))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否 cmmm网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isCMMMNetwork(Context context) {
		return isCMMMNetwork(context, getActiveNetworkInfo(context));
	}

	public static boolean isCMMMNetwork(Context c, NetworkInfo info) {
		if (info == null) {
			return false;
		}
		// The (Context, NetworkInfo) overloads accept an APN match only when the SIM is China
		// Mobile.
		if(isChinaMobileNet(c)) {
			return isCMMMNetwork(info);
		}
		return false;
	}

	public static boolean isCMMMNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		}

		// The match is a case-insensitive substring test on both the type name and the APN in
		// extra info. Nulls become empty strings, so either value may be absent.
		String type = info.getTypeName();
		type = (type == null ? "" : type);
		String apnName = info.getExtraInfo();
		apnName = (apnName == null ? "" : apnName);

		if (type.toLowerCase().contains("cmmm") || apnName.toLowerCase().contains("cmmm")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否 cmnet网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isCMNETNetwork(Context context) {
		return isCMNETNetwork(context, getActiveNetworkInfo(context));
	}

	public static boolean isCMNETNetwork(Context c, NetworkInfo info) {
		if (info == null) {
			return false;
		}
		if(isChinaMobileNet(c)) {
			return isCMNETNetwork(info);
		}
		return false;
	}


	
	public static boolean isCMNETNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		}

		// Same substring rule as isCMMMNetwork(NetworkInfo), applied to cmnet.
		String type = info.getTypeName();
		type = (type == null ? "" : type);
		String apnName = info.getExtraInfo();
		apnName = (apnName == null ? "" : apnName);

		if (type.toLowerCase().contains("cmnet") || apnName.toLowerCase().contains("cmnet")) {
			return true;
		} else {
			return false;
		}
	}


	
	/**
	 * 判断是否移动 wap
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isCMWAPNetwork(Context context) {
		return isCMWAPNetwork(context, getActiveNetworkInfo(context));
	}

	public static boolean isCMWAPNetwork(Context c, NetworkInfo info) {
		if (info == null) {
			return false;
		}
		if(isChinaMobileNet(c)) {
			return isCMWAPNetwork(info);
		}
		return false;
	}

	public static boolean isCMWAPNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		}

		// Same substring rule as isCMMMNetwork(NetworkInfo), applied to cmwap.
		String type = info.getTypeName();
		type = (type == null ? "" : type);
		String apnName = info.getExtraInfo();
		apnName = (apnName == null ? "" : apnName);

		if (type.toLowerCase().contains("cmwap") || apnName.toLowerCase().contains("cmwap")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isChinaMobileNet(Context context) {
		// On dual-SIM devices the result is true when either card is China Mobile, via
		// getChinaMobileSubscriberId; otherwise the SIM operator code is tested.
		if(isDualMode()) {
			return isChinaMobileNet(getChinaMobileSubscriberId());
		}
		
		return isChinaMobileNet(getICCOperator(context));
	}
	
	public static boolean isChinaMobileNet(String opt) {
		String mcc = "";
		String mnc = "";
		// Strings shorter than five characters leave mcc and mnc empty and so return false. For
		// example, "46002" gives mcc 460 and mnc 02, a match, while "46001" does not match.
		if (opt != null && opt.length() > 4) {
			mcc = opt.substring(0, 3);
			mnc = opt.substring(3, 5);
		}
		return mcc.equals("460")
			   && (mnc.equals("00") 
					|| mnc.equals("02")
					|| mnc.equals("07"));
	}
	
	public static boolean isChinaOperators(Context context, String opt) {
		String mcc = "";
		String mnc = "";
		if (opt != null && opt.length() > 4) {
			mcc = opt.substring(0, 3);
			mnc = opt.substring(3, 5);
		}
		
		// Only the country code 460 decides the result.
		return mcc.equals("460");
	}
	
	/**
	 * 判断是否双卡双通
	 * 
	 * @return
	 */
	
	public static boolean isDualMode() {
		// Probe order is as follows. First, whether both the phone service and a second phone
		// service (phone2 or phone_msim) exist. Then isDualMode2's check of two subscriber-info
		// services. Finally, if the phone service exists, whether any of three dual-SIM methods is
		// present.
		if(gQueryedDualMode) {
			return gIsDualMode;
		}
		
		Object obj = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
				new Class[]{String.class},
				new Object[] {"phone"});
		Object obj2 = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
				new Class[]{String.class},
				new Object[] {"phone2"});
		if(obj2 == null){
			obj2 = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
					new Class[]{String.class},
					new Object[] {"phone_msim"});
		}
		gIsDualMode = (obj != null && obj2 != null);
		if(!gIsDualMode) {
			// isDualMode2 runs its probe here because gQueryedDualMode is still false. Its return
			// value is ignored, but it writes gIsDualMode and marks the query done.
			isDualMode2();
		}
		if(!gIsDualMode && (obj != null)) {
			gIsDualMode = ReflectHelper.methodSupported("android.telephony.TelephonyManager", "getSubscriberIdExt", new Class[]{int.class});
			if(!gIsDualMode) {
				gIsDualMode = ReflectHelper.methodSupported("com.android.internal.telephony.IPhoneSubInfo", "getSubscriberIdForSubscriber", new Class[]{long.class});
			}
			if(!gIsDualMode) {
				gIsDualMode = ReflectHelper.methodSupported("android.telephony.SubscriptionManager", "getDefaultDataPhoneId", null);
			}
		}
		gQueryedDualMode = true;
		
		return gIsDualMode;
	}

	private static boolean isDualMode2() {
		if(gQueryedDualMode) {
			return gIsDualMode;
		}
		
		// Dual mode here means both iphonesubinfo and a second subscriber-info service
		// (iphonesubinfo2 or iphonesubinfo_msim) are registered.
		Object obj = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
				new Class[]{String.class},
				new Object[] {"iphonesubinfo"});
		Object obj2 = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
				new Class[]{String.class},
				new Object[] {"iphonesubinfo2"});
		if(obj2 == null){
			obj2 = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
					new Class[]{String.class},
					new Object[] {"iphonesubinfo_msim"});
		}
		gIsDualMode = (obj != null && obj2 != null);
		gQueryedDualMode = true;
		
		return gIsDualMode;
	}

	/**
	 * 判断是否为模拟器网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isEmulatornetwork(Context context) {
		return isEmulatornetwork(context, getActiveNetworkInfo(context));
	}

	public static boolean isEmulatornetwork(Context c, NetworkInfo info) {
		if (info != null) {
			String extraInfo = info.getExtraInfo();
			// True when the APN contains lowercase "internet" or equals "internet" ignoring case;
			// for example, "INTERNET" matches only through the second test.
			if ((extraInfo != null) && (extraInfo.contains("internet") || extraInfo.equalsIgnoreCase("internet"))) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isHasNetWord(Context context) {
		if (context != null) {
			// Unlike isNetworkAvailable, this looks only at the system's active network and
			// reports isAvailable rather than connected.
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				boolean available = activeNetworkInfo.isAvailable();
				return available;
			}
		}
		return false;
	}
	
	/**
	 * 是否为移动网络
	 * @param network_type
	 * @return
	 */
	public static boolean isMobileNetwork(int network_type) {
		AppLog.debug(TAG, "MOBILE_TYPES="+MOBILE_TYPES+"network_type="+network_type);
		return (MOBILE_TYPES != null) && IntArrayUtil.contains(MOBILE_TYPES, network_type);
	}
	

	/**
	 * 是否为移动网络
	 * @param c
	 * @return
	 */
	public static boolean isMobileNetwork(Context c) {
		return isMobileNetwork(c, getActiveNetworkInfo(c));
	}

	/**
	 * 是否为移动网络
	 * @param c
	 * @param info
	 * @return
	 */
	public static boolean isMobileNetwork(Context c, NetworkInfo info) {
		// Counts as mobile if any of these holds: a type found by the reflection scan, plain
		// TYPE_MOBILE, or an APN name matching cmmm, cmwap or cmnet. These APN tests do not depend
		// on the SIM operator.
		return (info != null) && (isMobileNetwork(info.getType()) || (info.getType() == ConnectivityManager.TYPE_MOBILE) || isCMMMNetwork(info)
				|| isCMWAPNetwork(info) || isCMNETNetwork(info));
	}
	
	public static boolean isMotoMulApn() {
		if(!gHasGetMotoMulApn) {
			// ConnectivityManager is probed once for configureNetwork(int, String[]); later calls
			// return the cached answer.
			gIsMotoMulApn = ReflectHelper.methodSupported("android.net.ConnectivityManager", "configureNetwork", new Class[]{int.class, String[].class});
			
			gHasGetMotoMulApn = true;
			if(AppLog.enabled) {
				AppLog.verbose(TAG, "isMotoMulApn: " + gIsMotoMulApn);
			}
		}
		
		return gIsMotoMulApn;
	}
	
	public static boolean isNetworkAvailable(Context c) {
		if (c == null) {
			return false;
		}

		try {
			ConnectivityManager connMgr = (ConnectivityManager) c.getSystemService(c.CONNECTIVITY_SERVICE);
			
			if(connMgr == null) {
				return false;
			}
			NetworkInfo[] aryNetInfo = connMgr.getAllNetworkInfo();
			if (aryNetInfo != null) {
				// Returns true as soon as any network reports CONNECTED; failures are logged and
				// treated as no network.
				for (int i = 0; i < aryNetInfo.length; i++) {
					if (aryNetInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			AppLog.error(TAG, "isNetworkAvailable fail,reason=" + ex);
		}
		return false;
	}

	/**
	 * 判断是否为非移动卡的wap网络
	 * @param c
	 * @return
	 */
	public static boolean isOtherWAPNetwork(Context c) {
		return isOtherWAPNetwork(c, getActiveNetworkInfo(c));
	}

	public static boolean isOtherWAPNetwork(Context c, NetworkInfo info) {
		if (info == null) {
			return false;
		}
		// Applies only when the SIM is not China Mobile; with a China Mobile SIM this returns
		// false.
		if(!isChinaMobileNet(c)) {
			return isOtherWAPNetwork(info);
		}
		return false;
	}

	public static boolean isOtherWAPNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		}

		String type = info.getTypeName();
		type = (type == null ? "" : type);
		String apnName = info.getExtraInfo();
		apnName = (apnName == null ? "" : apnName);

		// Any type name or APN containing "wap", in any case, matches.
		if (type.toLowerCase().contains("wap") || apnName.toLowerCase().contains("wap")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isSamsungMulApn() {
		if(!gHasGetSamsungMulApn) {
			// ConnectivityManager is probed once for getInterfaceName(int, String), and the answer
			// is cached.
			gIsSamsungMulApn = ReflectHelper.methodSupported("android.net.ConnectivityManager", "getInterfaceName", new Class[]{int.class, String.class});
			
			gHasGetSamsungMulApn = true;
			if(AppLog.enabled) {
				AppLog.verbose(TAG, "isSamsungMulApn: " + gIsSamsungMulApn);
			}
		}
		
		return gIsSamsungMulApn;
	}
	

	public static boolean isSimCardPresent(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Unlike getSubscriberId(Context), the raw id is tested, so only a null or empty id means
		// absent.
		String imsi = tm.getSubscriberId();
		return (imsi == null || imsi.length() == 0) ? false : true;
	}
	
	public static boolean isUNINETNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		}

		String type = info.getTypeName();
		type = (type == null ? "" : type);
		String apnName = info.getExtraInfo();
		apnName = (apnName == null ? "" : apnName);
		// Same case-insensitive substring test on type name and APN, applied to uninet.
		if (type.toLowerCase().contains("uninet")
				|| apnName.toLowerCase().contains("uninet")) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 判断是否 uniwap
	 * 
	 * @param info
	 * @return
	 */
	public static boolean isUNIWAPNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		}

		String type = info.getTypeName();
		type = (type == null ? "" : type);
		String apnName = info.getExtraInfo();
		apnName = (apnName == null ? "" : apnName);

		if (type.toLowerCase().contains("uniwap") || apnName.toLowerCase().contains("uniwap")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isUnicomNet(Context context) {
		String opt = NetworkManager.getICCOperator(context);
		return isUnicomNet(context, opt);
	}


	public static boolean isUnicomNet(Context context, String opt) {
		String mcc = "";
		String mnc = "";
		if (opt != null && opt.length() > 4) {
			mcc = opt.substring(0, 3);
			mnc = opt.substring(3, 5);
		}

		// Unicom here means country code 460 with network code 01; for example, "46001" matches.
		return mcc.equals("460") && mnc.equals("01");
	}



	// 由静态初始化块赋值，此处不能再赋初值
	private static int[] WIFI_TYPES;
	/**
	 * 判断是否为wi-fi网络
	 */
	public static boolean isWLANNetwork(int networkType) {
		return (WIFI_TYPES != null) && IntArrayUtil.contains(WIFI_TYPES, networkType);
	}

	/**
	 * 判断是否为wi-fi网络
	 */
	public static boolean isWLANNetwork(Context c) {
		NetworkInfo info = getActiveNetworkInfo(c);
		return isWLANNetwork(c, info);
	}

	/**
	 * 判断是否为wi-fi网络
	 */
	public static boolean isWLANNetwork(Context c, NetworkInfo info) {
		// Either plain TYPE_WIFI or any type the reflection scan classed as Wi-Fi counts.
		return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) || (info!=null && isWLANNetwork(info.getType()));
	}

	
	/**
	 * 是否需要重新发起登录
	 * @param context
	 * @param current
	 * @param lastInfo
	 * @param currentIsLogged
	 * @return
	 */
	public static boolean needRelogin(Context context, NetworkInfo current,NetworkInfo lastInfo, boolean currentIsLogged) {
		// A relogin is needed only when the previous network was connected and the session is not
		// logged in.
		boolean rst = (lastInfo != null && lastInfo.isConnected() && !currentIsLogged);
		if(rst) {
			if(AppLog.enabled) {
				AppLog.trace(TAG, "need Relogin: current is not logged and connection is connected");
			}
			return true;
		}
		if(AppLog.enabled) {
			AppLog.trace(TAG, "needn't Relogin: ");
		}
		return false;
	}
	
	/**
	 * 是否需要更新idToken
	 * @param context
	 * @param info
	 * @param islogged
	 * @return
	 */
	public static boolean needUpdateIdToken(Context context, NetworkInfo info, boolean islogged, String idtoken){
		
		// A null token is treated as empty, and a whitespace-only token becomes empty after
		// trimming.
		idtoken = (idtoken == null ? "" : idtoken.trim());
		if(AppLog.enabled) {
			AppLog.info(TAG, "needUpdateIdToken iscmmmnetwork=" + isCMMMNetwork(context, info)
					+ ",iscmwap=" + isCMWAPNetwork(context, info)
					+ ",islogged=" + islogged
					+ ",idtoken=" + idtoken);
		}
		
		// An update is needed only when logged in, the token is empty, and the network is not a
		// China Mobile cmmm or cmwap APN.
		if (isCMMMNetwork(context, info) 
				|| (isCMWAPNetwork(context, info)) 
				|| !islogged 
				|| (idtoken.length() > 0)) {
			return false;
		}
		
		return true;
	}

	public static void setGprsEnabled(Context context, boolean enabled) throws NoSuchMethodException {
		if(AppLog.enabled) {
			AppLog.debug(TAG, "setGprsEnabled: " + enabled);
		}
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);

		// Prefers ConnectivityManager.setMobileDataEnabled. Otherwise it calls
		// enableDataConnectivity or disableDataConnectivity on the phone service's ITelephony
		// stub, throwing NoSuchMethodException if the service, the stub or the call result is
		// missing.
		if (ReflectHelper.methodSupported(cm, "setMobileDataEnabled", new Class[]{boolean.class})) {
			ReflectHelper.callMethod(cm, "setMobileDataEnabled", 
					new Class[]{boolean.class}, 
					new Object[]{Boolean.valueOf(enabled)});
		} else {
			Object obj = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
					new Class[]{String.class},
					new Object[]{"phone"});
			if (obj == null) {
				throw new NoSuchMethodException();
			}
			
			Object stub = ReflectHelper.callStaticMethod("com.android.internal.telephony.ITelephony$Stub", "asInterface",
					new Class[]{IBinder.class},
					new Object[]{obj});
			if (stub == null) {
				throw new NoSuchMethodException();
			}
			
			String methodName = enabled? "enableDataConnectivity" : "disableDataConnectivity";
			Boolean v = (Boolean)ReflectHelper.callMethod(stub, methodName, null, null);
			if (v == null) {
				throw new NoSuchMethodException();	
			}
		}
	}

	public static void ensureRouteToHost(Context context, String hostName, HttpParams httpParams) {
		
	}
	
	public static boolean ensureRouteToHost(Context context, String hostName) {
		return false;
	}
	
	public static boolean supportGprsEnabled(Context context) {
		boolean support = false;
		
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
		// Mirrors the routes of setGprsEnabled: true if getMobileDataEnabled exists, or else if
		// the ITelephony stub offers enableDataConnectivity.
		support = ReflectHelper.methodSupported(cm, "getMobileDataEnabled", null);
		
		if (!support) {
			Object obj = ReflectHelper.callStaticMethod("android.os.ServiceManager", "getService",
					new Class[]{String.class},
					new Object[]{"phone"});
			if (obj == null) {
				support = false;
			} else {
				Object stub = ReflectHelper.callStaticMethod("com.android.internal.telephony.ITelephony$Stub", "asInterface",
						new Class[]{IBinder.class},
						new Object[]{obj});
				
				if (stub == null) {
					support = false;
				} else {
					support = ReflectHelper.methodSupported(stub, "enableDataConnectivity", null);	
				}
			}
		}
		return support;
	}
}
