package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google's advertising-id client (an ad service no registry here serves): the id is a
 * random one made once per install and kept in the app's preferences. Like the real client it may
 * not be called on the main thread.
 */
public class AdvertisingIdClient {

	public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
		}
		SharedPreferences preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
		String id = preferences.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("id", id).commit();
		}
		return new Info(id);
	}

	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
