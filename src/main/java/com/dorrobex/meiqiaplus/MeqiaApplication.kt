/*
 * Hooks app start-up: after the base delegate's onApplicationCreate runs, it initialises the
 * CrashHandler singleton with the given context.
 */
package com.dorrobex.meiqiaplus

import android.content.Context

import com.nrs.utils.tools.CrashHandler
import com.uzmap.pkg.uzcore.uzmodule.AppInfo
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate

class MeqiaApplication : ApplicationDelegate() {

    override fun onApplicationCreate(context: Context?, info: AppInfo?) {
        super.onApplicationCreate(context, info)

        val crashHandler = CrashHandler.getInstance()
        // 注册crashHandler
        crashHandler.init(context)
    }
}
