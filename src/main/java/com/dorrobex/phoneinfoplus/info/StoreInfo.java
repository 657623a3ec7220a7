package com.dorrobex.phoneinfoplus.info;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.dorrobex.phoneinfoplus.bean.StorageBean;

import java.util.ArrayList;
import java.util.List;

public class StoreInfo {

	/**
	 * The internal storage: the total size in bytes of the data partition.
	 */
	public static List<StorageBean> getStoreInfo(Context context) {
		List<StorageBean> list = new ArrayList<StorageBean>();
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		StorageBean storageBean = new StorageBean();
		storageBean.setRomSize(String.valueOf(statFs.getTotalBytes()));
		list.add(storageBean);
		return list;
	}
}
