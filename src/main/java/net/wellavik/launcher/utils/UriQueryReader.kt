package net.wellavik.launcher.utils

/**
 * Thin abstraction over [android.net.Uri] query parsing.
 *
 * Swallow-and-default semantics: URLs that cannot be parsed make `Uri.parse` throw at runtime
 * in the Android SDK. Implementations return a default instead ("empty string" / `false`) so
 * callers never have to guard for exceptions.
 */
interface UriQueryReader {
  /**
   * Returns the first query parameter value for [queryParameter], null when it is absent, or an
   * empty string when the URL cannot be parsed.
   */
  fun getQueryParameter(url: String?, queryParameter: String): String?

  /** Returns true when the URL carries `?changePass=1`. False on parse error / missing flag. */
  fun isChangePass(url: String?): Boolean
}
