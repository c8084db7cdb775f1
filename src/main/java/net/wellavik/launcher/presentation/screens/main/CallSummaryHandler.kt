package net.wellavik.launcher.presentation.screens.main

import com.google.gson.Gson
import com.bravatec.android.lib.http_client.client.HttpCallSummary

/**
 * Converts a serialized summary payload into an [HttpCallSummary] and forwards it to the activity.
 */
class CallSummaryHandler(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(summary: String?) {
        // A new Gson is made on each call. Malformed JSON throws here, before the activity sees
        // anything.
        val httpCallSummary: HttpCallSummary = Gson().fromJson(
            summary, HttpCallSummary::class.java,
        )
        activity.mainViewModel.showHttpCallError(httpCallSummary)
    }
}
