package com.uzmap.pkg.uzcore;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

/**
 * Stand-in for the APICloud engine's application: it keeps the app's context for the engine's
 * helpers and starts the modules' application delegates, whose class names the manifest's
 * meta-data "ApplicationDelegate" lists (comma separated).
 */
public class UZApplication extends Application {

	static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String delegates = info.metaData == null ? null : info.metaData.getString("ApplicationDelegate");
			if (delegates != null) {
				for (String name : delegates.split(",")) {
					ApplicationDelegate delegate = (ApplicationDelegate) Class.forName(name.trim()).newInstance();
					delegate.onApplicationCreate(this, new AppInfo());
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Context getContext() {
		return context;
	}
}
