/*
 * Reads the battery state once from the sticky ACTION_BATTERY_CHANGED broadcast and turns it into
 * a one-element list of BatteryBean. Each value is kept as a string, so callers get text rather
 * than numbers.
 */
package com.dorrobex.phoneinfoplus.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.dorrobex.phoneinfoplus.bean.BatteryBean;

import java.util.ArrayList;
import java.util.List;

public class BatteryInfo {

	/**
	 * Reads the sticky battery-changed broadcast; an empty list when there is no reading.
	 */
	public static List<BatteryBean> getBatteryInfo(Context context) {
		List<BatteryBean> list = new ArrayList<BatteryBean>();
		// A null receiver only returns the last sticky broadcast, so nothing stays registered
		// after the call.
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (intent == null) {
			return list;
		}
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		BatteryBean batteryBean = new BatteryBean();
		// Percent comes from level over scale, e.g. level 45 of scale 50 gives 90. Integer
		// division drops any fraction, and a missing level or a scale of zero or less leaves the
		// level null.
		batteryBean.setBatteryLevel(level < 0 || scale <= 0 ? null : String.valueOf(level * 100 / scale));
		// Health, status and plug source stay the raw BatteryManager constants written as numbers,
		// or "0" when the extra is absent.
		batteryBean.setBatteryHealth(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));
		batteryBean.setBatteryStatus(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)));
		batteryBean.setBatterypowerSource(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
		batteryBean.setBatteryTechnology(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
		// The extra is in tenths of a degree Celsius, so 287 becomes "28.7".
		batteryBean.setBatteryTemperature(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0));
		list.add(batteryBean);
		return list;
	}
}
