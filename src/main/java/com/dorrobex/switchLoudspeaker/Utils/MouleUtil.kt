/*
 * Answers a module call through its success callback with a JSON object whose status is true.
 */
package com.dorrobex.switchLoudspeaker.Utils

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject

object MouleUtil {
    fun succes(uzModuleContext: UZModuleContext) {
        uzModuleContext.success(JSONObject().put("status", true))
    }
}
