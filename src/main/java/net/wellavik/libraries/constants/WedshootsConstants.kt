package net.wellavik.libraries.constants

/**
 * Store link of the photo-sharing companion app that the planning tools open.
 */
object WedshootsConstants {
    fun getStoreUrl(weddingWire: Boolean): String =
        "https://play.google.com/store/apps/details?id=" +
            if (weddingWire) "com.weddingwire.guests" else "net.wellavik.android.wedshoots"
}
