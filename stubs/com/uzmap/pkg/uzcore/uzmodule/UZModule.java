package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;
import android.util.Xml;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzkit.UZUtility;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Stand-in for the APICloud engine's module base class: a module belongs to one page, reads the
 * widget's config and starts activities on the page's activity.
 */
public class UZModule {

	private final UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
	}

	public Context context() {
		return mWebView.getContext();
	}

	public UZWidgetInfo getWidgetInfo() {
		return UZWidgetInfo.ASSETS;
	}

	/**
	 * The value of {@code <feature name="feature"><param name="key" value="…"/></feature>} in the
	 * widget's config.xml, or null.
	 */
	public String getFeatureValue(String feature, String key) {
		try (InputStream in = context().getAssets().open("widget/config.xml")) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			boolean inFeature = false;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "feature".equals(parser.getName())) {
					inFeature = feature.equals(parser.getAttributeValue(null, "name"));
				} else if (inFeature && event == XmlPullParser.START_TAG && "param".equals(parser.getName())
						&& key.equals(parser.getAttributeValue(null, "name"))) {
					return parser.getAttributeValue(null, "value");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String makeRealPath(String path) {
		return UZUtility.makeRealPath(path, getWidgetInfo());
	}

	public void startActivity(Intent intent) {
		mWebView.activity.startActivity(intent);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		mWebView.resultModule = this;
		mWebView.activity.startActivityForResult(intent, requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
