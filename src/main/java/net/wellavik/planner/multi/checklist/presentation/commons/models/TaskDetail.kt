/*
 * Holds the full detail of one task, nesting Category, Period and Banner values. Note, completion
 * and budget state are var, so they can change in place; the other fields are fixed.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskDetail(
    val taskId: Int,
    val title: String,
    val description: String,
    var note: String,
    val category: Category,
    val date: Long,
    val period: Period,
    val banner: Banner,
    var isCompleted: Boolean,
    val isUserDefined: Boolean,
    val isEssential: Boolean,
    val isPostponement: Boolean,
    val overdue: Boolean,
    val relatedVendorCategoryState: VendorCategoryState,
    var relatedBudgetState: BudgetState,
    val showVendorSelector: Boolean
) {
    @Keep
    enum class VendorCategoryState {
        /**
         * Gson maps the lowercase JSON string "none" to NONE; each constant below uses its own
         * SerializedName in the same way.
         */
        @SerializedName("none")
        NONE,

        @SerializedName("button")
        BUTTON,

        @SerializedName("category")
        CATEGORY,

        @SerializedName("vendor")
        VENDOR
    }

    @Keep
    enum class BudgetState {
        @SerializedName("none")
        NONE,

        @SerializedName("button")
        BUTTON,

        @SerializedName("category")
        CATEGORY
    }
}
