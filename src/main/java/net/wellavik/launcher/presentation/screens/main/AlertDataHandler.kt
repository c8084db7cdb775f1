package net.wellavik.launcher.presentation.screens.main

import net.wellavik.launcher.presentation.homescreen.model.alert.Alert

/**
 * Builds an [Alert] from a triple of strings and shows it.
 */
class AlertDataHandler(private val activity: MainActivity) : (Triple<String?, String?, String?>) -> Unit {
    override fun invoke(alertData: Triple<String?, String?, String?>) {
        // Arguments are passed as third, first, null, second. A null component becomes an empty
        // string.
        val alert = Alert(alertData.third.orEmpty(), alertData.first.orEmpty(), "", alertData.second.orEmpty())
        activity.showHomeAlert(alert)
    }
}
