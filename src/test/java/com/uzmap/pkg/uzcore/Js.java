package com.uzmap.pkg.uzcore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Plays the APICloud engine in tests: a page, and JS calls to a module's jsmethods. */
public class Js {

	/**
	 * Each Js builds its own page activity, so each test has a fresh page.
	 */
	public final PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();

	public UZModuleContext call(UZModule module, String method, String args) throws Exception {
		// Null args give a context with no args.
		UZModuleContext ctx = new UZModuleContext(activity.page, args == null ? null : new JSONObject(args));
		// Calls jsmethod_<method> by reflection; a name with no such method throws.
		module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, ctx);
		return ctx;
	}

	/** The last answer's ret; with an error answer, its err. */
	public static JSONObject last(UZModuleContext ctx) {
		JSONObject answer = ctx.answers.get(ctx.answers.size() - 1);
		return answer.has("err") ? answer.optJSONObject("err") : answer.optJSONObject("ret");
	}

	/** Waits up to 30 s, running the main looper, until done holds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// 3000 rounds of 10 ms is about 30 s; on timeout it returns quietly and the caller's
		// asserts fail.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
