package net.wellavik.libs.core_domain_task.domain.entities

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

/**
 * JSON names follow the checklist's Budget model.
 */
data class BudgetEntity(
    val budgetId: Int = -1,
    val title: String = "",
    val category: String = "",
    val editLink: ImageOrButtonEntity = ImageOrButtonEntity(),
    @SerializedName("paid") val paidBudget: TitlePriceEntity = TitlePriceEntity(),
    @SerializedName("estimatedCost") val estimatedBudget: TitlePriceEntity = TitlePriceEntity()
)
