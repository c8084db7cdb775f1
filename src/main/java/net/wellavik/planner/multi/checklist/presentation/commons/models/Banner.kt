/*
 * Models a banner as several nullable variant slots, each variant implementing BannerValue, with
 * None as the fallback. Callers read the chosen variant through value.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
class Banner(
    private val accommodation: Accommodation? = null,
    private val generic: Generic? = null,
    private val website: Website? = null,
    private val button: Button? = null,
    private val deals: Deals? = null,
    private val none: None = None,
) {
    /**
     * Picks by fixed priority: generic, then accommodation, website, button, deals. With nothing
     * set it yields None. If both accommodation and deals are given, value is the Accommodation.
     */
    val value: BannerValue get() = generic ?: accommodation ?: website ?: button ?: deals ?: none

    @Keep
    data class Accommodation(
        val title: String,
        val subtitle: String,
        val zipCode: String,
        val checkIn: Long,
        val checkOut: Long,
        val button: ImageOrButton,
    ): BannerValue

    @Keep
    data class Generic(
        val title: String,
        val subtitle: String,
        val image: ImageOrButton,
        val button: ImageOrButton,
        val subtitleImage: String,
    ): BannerValue

    @Keep
    data class Website(
        val imageUrl: String,
        val title: String,
        val button: ImageOrButton,
    ): BannerValue

    @Keep
    data class Button(val title: String, val url: String): BannerValue

    /**
     * deals is a var, so the list can be replaced after construction.
     */
    @Keep
    data class Deals(
        val title: String,
        val subtitle: String,
        val link: ImageOrButton,
        var deals: List<Deal>,
    ): BannerValue

    /**
     * A single shared instance stands for an empty banner.
     */
    @Keep
    object None: BannerValue
}
