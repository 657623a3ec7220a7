/*
 * Answers script calls for device facts. Each jsmethod_ handler reads one value, from Build,
 * Locale, the battery or storage helpers, PhoneUtil or the advertising-id client. It stores that
 * value under a fixed key and reports it through MouleUtil.successResult. All handlers except the
 * advertising-id one share a single instance map, so each must put its key, send, then clear, in
 * that order. The battery and memory handlers send nothing at all when their helper returns an
 * empty list.
 */
package com.dorrobex.phoneinfoplus;

import android.os.Build;

import com.dorrobex.phoneinfoplus.bean.BatteryBean;
import com.dorrobex.phoneinfoplus.bean.StorageBean;
import com.dorrobex.phoneinfoplus.info.BatteryInfo;
import com.dorrobex.phoneinfoplus.info.StoreInfo;
import com.dorrobex.phoneinfoplus.utils.LogUtil;
import com.dorrobex.phoneinfoplus.utils.PhoneUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PhoneInfoModule extends UZModule {

	/**
	 * Scratch map for the synchronous handlers. It is not synchronized, and it is emptied only
	 * after each send, so between put and clear it holds the one key being answered.
	 */
	private LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();

	public PhoneInfoModule(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_getName(UZModuleContext moduleContext) {
		String deviceName = Build.BRAND;
		linkedHashMap.put("name", deviceName);
		MouleUtil.successResult(moduleContext, linkedHashMap);
		// Without this clear, every later answer would also carry "name".
		linkedHashMap.clear();
	 }

	public void jsmethod_getBatteryLevel(UZModuleContext moduleContext) {
		List<BatteryBean> batteryBeanList = BatteryInfo.getBatteryInfo(context());
		// With an empty list the call is left unanswered, and only the first bean is ever read.
		if (batteryBeanList.size() > 0) {
			BatteryBean batteryBean = batteryBeanList.get(0);
			LogUtil.logd("[getPhysicalMemory] batteryBean == " + batteryBean.toString());
			// The level is whatever string BatteryBean holds, so the script receives a string, not
			// a number.
			linkedHashMap.put("batteryLevel", batteryBean.getBatteryLevel());
			MouleUtil.successResult(moduleContext, linkedHashMap);
			linkedHashMap.clear();
		}
	 }

	public void jsmethod_getSystemName(UZModuleContext moduleContext) {
		linkedHashMap.put("systemName", "Android");
		MouleUtil.successResult(moduleContext, linkedHashMap);
		linkedHashMap.clear();
	 }

	public void jsmethod_getSystemVersion(UZModuleContext moduleContext) {
		// RELEASE is the user-visible version string, such as "10", not the API level number.
		String deviceSystemVersion = Build.VERSION.RELEASE;
		linkedHashMap.put("systemVersion", deviceSystemVersion);
		MouleUtil.successResult(moduleContext, linkedHashMap);
		linkedHashMap.clear();
	 }

	public void jsmethod_getUUID(UZModuleContext moduleContext) {
		// The value comes from PhoneUtil.getDeviceId and is sent under the key "uuid" exactly as
		// returned.
		String IMEI = PhoneUtil.getDeviceId(context());
		linkedHashMap.put("uuid", IMEI);
		MouleUtil.successResult(moduleContext, linkedHashMap);
		linkedHashMap.clear();
	 }

	 public void jsmethod_getAdvertisingIdentifier(final UZModuleContext moduleContext){
		 // The advertising-id client may not be called on the main thread, so this answer comes
		 // from a worker thread, with a map of its own rather than the shared one.
		 new Thread() {
			 @Override
			 public void run() {
				 try {
					 LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
					 // If getId returns null, JSONObject.put drops the key, so the script gets an
					 // empty object.
					 map.put("advertisingIdentifier", AdvertisingIdClient.getAdvertisingIdInfo(context()).getId());
					 MouleUtil.successResult(moduleContext, map);
				 } catch (Exception e) {
					 LogUtil.logd("[getAdvertisingIdentifier] " + e);
				 }
			 }
		 }.start();
	 }

	public void jsmethod_getDeviceLanguage(UZModuleContext moduleContext) {
		// Gives the lowercase language code of the default locale, such as "en", with no country
		// part.
		String deviceLanguage = Locale.getDefault().getLanguage();
		linkedHashMap.put("language", deviceLanguage);
		MouleUtil.successResult(moduleContext, linkedHashMap);
		linkedHashMap.clear();
	 }

	 public void jsmethod_getPhysicalMemory(UZModuleContext moduleContext) {
		 List<StorageBean> storageBeanList = StoreInfo.getStoreInfo(context());
		 // As with the battery handler, an empty list means no reply is sent.
		 if (storageBeanList.size() > 0) {
			StorageBean storageBean = storageBeanList.get(0);
			LogUtil.logd("[getPhysicalMemory] storageBean == " + storageBean.toString());
			// The value sent as "memory" comes from getRamSize of the first entry.
			linkedHashMap.put("memory", storageBean.getRamSize());
			MouleUtil.successResult(moduleContext, linkedHashMap);
			linkedHashMap.clear();
		}
	 }
}
