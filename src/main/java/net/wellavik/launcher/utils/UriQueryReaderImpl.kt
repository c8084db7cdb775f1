package net.wellavik.launcher.utils

import android.net.Uri

/**
 * Production [UriQueryReader] backed by the Android SDK. Swallows parsing exceptions and
 * returns safe defaults.
 */
class UriQueryReaderImpl : UriQueryReader {
  override fun getQueryParameter(url: String?, queryParameter: String): String? {
    return try {
      // A parse failure yields an empty string, unlike the null returned when the parameter is
      // simply absent.
      Uri.parse(url).getQueryParameter(queryParameter)
    } catch (e: Exception) {
      ""
    }
  }

  override fun isChangePass(url: String?): Boolean {
    return try {
      "1" == Uri.parse(url).getQueryParameter("changePass")
    } catch (e: Exception) {
      false
    }
  }
}
