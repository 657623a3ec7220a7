package com.uzmap.pkg.uzcore.uzmodule;

/**
 * Stand-in for the APICloud engine's description of the app handed to application delegates;
 * nothing here reads it.
 */
public class AppInfo {
}
