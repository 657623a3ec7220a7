package com.uzmap.pkg.uzcore.uzmodule;

/**
 * Stand-in for the APICloud engine's widget description: where the widget's files lie.
 */
public class UZWidgetInfo {

	public static final UZWidgetInfo ASSETS = new UZWidgetInfo("file:///android_asset/widget/");

	public final String root;

	public UZWidgetInfo(String root) {
		this.root = root;
	}
}
