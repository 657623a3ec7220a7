package com.uzmap.pkg.uzcore;

/**
 * Stand-in for the APICloud engine's resource lookup: ids by name from the running app's own
 * resources.
 */
public class UZResourcesIDFinder {

	public static int getResLayoutID(String name) {
		return find(name, "layout");
	}

	public static int getResIdID(String name) {
		return find(name, "id");
	}

	public static int getResStringID(String name) {
		return find(name, "string");
	}

	public static int getResAnimID(String name) {
		return find(name, "anim");
	}

	public static int getResDrawableID(String name) {
		return find(name, "drawable");
	}

	private static int find(String name, String type) {
		return UZApplication.context.getResources().getIdentifier(name, type, UZApplication.context.getPackageName());
	}
}
