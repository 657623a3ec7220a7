/*
 * Measures the size of the data partition and the total RAM. Both values go into one StorageBean,
 * which is returned inside a list.
 */
package com.dorrobex.phoneinfoplus.info;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.dorrobex.phoneinfoplus.bean.StorageBean;

import java.util.ArrayList;
import java.util.List;

public class StoreInfo {

	/**
	 * The total size in bytes of the internal storage (the data partition) and of the RAM.
	 */
	public static List<StorageBean> getStoreInfo(Context context) {
		List<StorageBean> list = new ArrayList<StorageBean>();
		// getTotalBytes gives the block count times the block size of the partition holding the
		// data directory.
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		StorageBean storageBean = new StorageBean();
		storageBean.setRomSize(String.valueOf(statFs.getTotalBytes()));
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		// totalMem is the memory the kernel can reach, which may be a little below the physical
		// RAM size.
		storageBean.setRamSize(String.valueOf(memoryInfo.totalMem));
		list.add(storageBean);
		return list;
	}
}
