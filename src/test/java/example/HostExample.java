package example;

import com.dorrobex.phoneinfoplus.PhoneInfoModule;
import com.uzmap.pkg.uzcore.Js;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, run under Robolectric (which plays Android): it plays the engine's part,
 * opens a page, creates the phone info module, calls getSystemName as JS would and prints the JS
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	/**
	 * Runs as a test so that Robolectric supplies the Android classes the module needs.
	 */
	@Test
	public void run() throws Exception {
		Js js = new Js();
		UZModuleContext ctx = js.call(new PhoneInfoModule(js.activity.page), "getSystemName", "{}");
		// Prints the whole answer list, each answer with its ret or err wrapper.
		System.out.println("JS callback: " + ctx.answers);
	}
}
