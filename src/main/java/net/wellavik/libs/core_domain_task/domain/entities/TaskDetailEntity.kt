/*
 * Holds one task's details as an immutable value whose fields all have defaults, so an empty
 * instance can be built. Nested enums state which vendor and budget elements relate to the task.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.CategoryEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.PeriodEntity

data class TaskDetailEntity(
    val taskId: Int = 0,
    val title: String = "",
    val description: String = "",
    val note: String = "",
    val category: CategoryEntity = CategoryEntity(),
    val date: Long = 0L,
    val period: PeriodEntity = PeriodEntity(),
    val banner: BannerEntity = BannerEntity(),
    val isCompleted: Boolean = false,
    val isUserDefined: Boolean = false,
    val isEssential: Boolean = false,
    val isPostponement: Boolean = false,
    val overdue: Boolean = false,

    val relatedVendorCategoryState: VendorCategoryState = VendorCategoryState.NONE,
    val relatedBudgetState: BudgetState = BudgetState.NONE,
    val showVendorSelector: Boolean = false,
) {
    /**
     * Each constant has an integer code that only fromInt reads; Gson instead matches the
     * lowercase names in SerializedName.
     */
    enum class VendorCategoryState(private val value: Int) {
        @SerializedName("none") NONE(0),
        @SerializedName("button") BUTTON(1),
        @SerializedName("category") CATEGORY(2),
        @SerializedName("vendor") VENDOR(3);

        companion object {
            /**
             * A linear search over entries: fromInt(3) returns VENDOR, while fromInt(7) or any
             * negative code returns NONE.
             */
            fun fromInt(value: Int): VendorCategoryState = entries.find { it.value == value }
                ?: NONE
        }
    }

    enum class BudgetState(private val value: Int) {
        @SerializedName("none") NONE(0),
        @SerializedName("button") BUTTON(1),
        @SerializedName("category") CATEGORY(2);

        companion object {
            /**
             * Only codes 0 to 2 match here, so fromInt(3), which is VENDOR in the other enum,
             * yields NONE.
             */
            fun fromInt(value: Int): BudgetState = entries.find { it.value == value }
                ?: NONE
        }
    }
}
