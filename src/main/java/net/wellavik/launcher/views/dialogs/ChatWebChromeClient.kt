/*
 * A chrome client with no overrides, keeping every WebChromeClient default.
 */
package net.wellavik.launcher.views.dialogs

import android.webkit.WebChromeClient

class ChatWebChromeClient : WebChromeClient()
