// Stand-in for the app engine's web view, made by the engine around an Android Context.
package com.uzmap.pkg.uzcore

import android.content.Context

class UZWebView(val context: Context)
