package com.dorrobex.moduleDemo;

import android.content.Intent;

import com.example.testpic.TestPicActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the album picker; the paths of the shrunk pictures come back to the call that opened it.
 */
public class ablumselect extends UZModule {

	/**
	 * Static so that return_selectpic can answer without a module instance; each selectPic call
	 * replaces the call kept before.
	 */
	private static UZModuleContext mModuleContext;

	public ablumselect(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_selectPic(UZModuleContext moduleContext) {
		mModuleContext = moduleContext;
		startActivity(new Intent(context(), TestPicActivity.class));
	}

	/**
	 * Answers the kept call with the paths in TestPicActivity.yapic_list, then empties that list.
	 */
	public static void return_selectpic() {
		JSONObject ret = new JSONObject();
		try {
			// The array is built before the clear below.
			ret.put("paths", new JSONArray(TestPicActivity.yapic_list));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mModuleContext.success(ret, false);
		// Emptied after answering, so the next selection starts with no paths.
		TestPicActivity.yapic_list.clear();
	}
}
