package com.nrs.utils.tools;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a file in the app's files folder, then hands
 * the crash on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Made once, when the class loads; init installs it.
	 */
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		// A second init keeps the handler found by the first, so a crash is never handed to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A new file for each crash, named by the time in milliseconds.
		File file = new File(mContext.getFilesDir(), "crash-" + System.currentTimeMillis() + ".log");
		// Written before handing on, since the handler it hands to may end the process.
		try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
			ex.printStackTrace(out);
		} catch (IOException e) {
			Log.e("CrashHandler", "crash log not written", e);
		}
		// With no previous handler the crash goes no further.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
