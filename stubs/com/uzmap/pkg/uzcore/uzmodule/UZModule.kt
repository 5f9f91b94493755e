// Stand-in for the app engine's module base and a page's call: its JSON parameters and callback.
package com.uzmap.pkg.uzcore.uzmodule

import com.uzmap.pkg.uzcore.UZWebView
import org.json.JSONObject

open class UZModule(private val webView: UZWebView) {
    fun context() = webView.context
}

class UZModuleContext(params: String, val success: (JSONObject) -> Unit) : JSONObject(params)
