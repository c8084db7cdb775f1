/*
 * Converts a deals entity into a SpecialOffer, turning each deal into an Offer through toOffer.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import net.wellavik.domain.homescreen.main.model.MainDealsEntity

val MainDealsEntity.toSpecialOffer: SpecialOffer
    get() = SpecialOffer(
        viewAllTitle = viewAllTitle,
        viewAllUrl = viewAllUrl,
        offers = deals.map { it.toOffer }
    )
