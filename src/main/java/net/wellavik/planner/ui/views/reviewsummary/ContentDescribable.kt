/*
 * Mixin that gives implementing views an extension for building an accessibility description from
 * a formatted string resource with four positional arguments.
 */
package net.wellavik.planner.ui.views.reviewsummary

import android.view.View
import net.wellavik.planner.ui.StringResources

interface ContentDescribable {

    fun View.applyContentDescription(
        title: String?,
        subtitle: String?,
        count: Int?,
        rating: Float?
    ) {
        // Null arguments become empty strings, so the format string always receives all four
        // values.
        contentDescription = resources.getString(
            StringResources.reviewSummaryContentDescription,
            title ?: "",
            subtitle ?: "",
            count?.toString() ?: "",
            rating?.toString() ?: ""
        )
    }

}
