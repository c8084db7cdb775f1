/*
 * Converts the nullable models parsed from the remote task API into non-null domain entities, with
 * one extension function per remote type. Most mappers replace a missing string with "", a missing
 * number with a fixed default such as 0, 0L, -1 or -1.0f, a missing boolean with false, a missing
 * list with an empty list, and missing tracking data with a fresh empty JsonObject. Composite
 * mappers call the smaller ones, so nested objects pass through toCategoryEntity, toBannerEntity,
 * toImageOrButtonEntity and toVendorEntity. The mappers keep no state and can be called in any
 * order.
 */
package net.wellavik.libs.core_domain_task.data

import com.google.gson.JsonObject

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteArticleEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBannerEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteRecommendedVendorsEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteRelatedArticlesEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteRelatedVendorCategoryEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteSavedVendorsEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteSearchMultileadVendorsEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskItemEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteVendorEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteCategoryEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemotePeriodEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.BannerEntity
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.entities.RecommendedVendorsEntity
import net.wellavik.libs.core_domain_task.domain.entities.RelatedArticlesEntity
import net.wellavik.libs.core_domain_task.domain.entities.RelatedVendorCategoryEntity
import net.wellavik.libs.core_domain_task.domain.entities.SavedVendorsEntity
import net.wellavik.libs.core_domain_task.domain.entities.SearchMultileadVendorsEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskItemEntity
import net.wellavik.libs.core_domain_task.domain.entities.TitlePriceEntity
import net.wellavik.libs.core_domain_task.domain.entities.VendorEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.CategoryEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.PeriodEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.HeaderEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskGroupEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity

/* *****************************************************************************
 * region [REMOTE TASK DETAIL ENTITY] ====> TASK DETAIL ENTITY
 ****************************************************************************** */

internal fun RemoteTaskDetailEntity.toTaskDetailEntity() = TaskDetailEntity(
    taskId = taskId ?: 0,
    title = title.orEmpty(),
    description = description.orEmpty(),
    note = note.orEmpty(),
    category = category?.toCategoryEntity() ?: CategoryEntity(),
    date = date ?: 0L,
    period = period?.toPeriodEntity() ?: PeriodEntity(),
    banner = banner?.toBannerEntity() ?: BannerEntity(),
    isCompleted = isCompleted ?: false,
    isUserDefined = isUserDefined ?: false,
    isEssential = isEssential ?: false,
    isPostponement = isPostponement ?: false,
    overdue = overdue ?: false,
    relatedVendorCategoryState = TaskDetailEntity.VendorCategoryState.fromInt(
        relatedVendorCategoryState ?: 0
    ),
    relatedBudgetState = TaskDetailEntity.BudgetState.fromInt(
        relatedBudgetState ?: 0
    )
)

/**
 * Assembles the whole detail payload. Any section the server leaves out becomes that domain type's
 * no-argument instance instead of null. For example, a response with only taskDetail still yields
 * vendor category, budget, articles and vendor sections built that way, and trackingInfo becomes
 * an empty JsonObject. The nested task detail goes through toTaskDetailEntity, which passes a
 * missing vendor category or budget state to fromInt as 0.
 */
internal fun RemoteTaskDetailResponseEntity.toTaskDetailResponseEntity() = TaskDetailResponseEntity(
    taskDetail = taskDetail?.toTaskDetailEntity() ?: TaskDetailEntity(),
    relatedVendorCategory = relatedVendorCategory?.toRelatedVendorCategoryEntity()
        ?: RelatedVendorCategoryEntity(),
    relatedBudget = relatedBudget?.toBudgetEntity() ?: BudgetEntity(),
    relatedArticles = relatedArticles?.toRelatedArticlesEntity() ?: RelatedArticlesEntity(),
    savedVendors = savedVendors?.toSavedVendorsEntity() ?: SavedVendorsEntity(),
    recommendedVendors = recommendedVendors?.toRecommendedVendorsEntity()
        ?: RecommendedVendorsEntity(),
    searchMultileadVendors = searchMultileadVendors?.toSearchMultileadVendorsEntity()
        ?: SearchMultileadVendorsEntity(),
    trackingInfo = trackingInfo ?: JsonObject()
)

/**
 * Vendors keep the server's order and each one goes through toVendorEntity. A null list becomes an
 * empty list, and a null link becomes a default ImageOrButtonEntity.
 */
internal fun RemoteSavedVendorsEntity.toSavedVendorsEntity() = SavedVendorsEntity(
    title = title.orEmpty(),
    link = link?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
    vendors = vendors?.map { it.toVendorEntity() } ?: emptyList()
)

/**
 * A missing rate becomes -1.0f, but a missing review count or id becomes 0, so the fallbacks
 * differ by field. The same mapper serves the saved vendors list and the single vendor of the
 * related vendor category.
 */
internal fun RemoteVendorEntity.toVendorEntity() = VendorEntity(
    id = id ?: 0,
    name = name.orEmpty(),
    numOfReviews = numOfReviews ?: 0,
    rate = rate ?: -1.0f,
    location = location.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    url = url.orEmpty()
)

/**
 * A null categories or items list becomes empty, and
 * the server's order is kept.
 */
internal fun RemoteRecommendedVendorsEntity.toRecommendedVendorsEntity() = RecommendedVendorsEntity(
    title = title.orEmpty(),
    subtitle = subtitle.orEmpty(),
    button = button?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
    categories = categories?.map { it.toVendorCategory() } ?: emptyList(),
    items = items?.map { it.toVendorItem() } ?: emptyList(),
    trackingParams = trackingParams ?: JsonObject()
)

/**
 * categoryId is a string here, so a missing one becomes "" rather than 0 as in CategoryEntity.
 */
internal fun RemoteRecommendedVendorsEntity.VendorCategory.toVendorCategory() =
    RecommendedVendorsEntity.VendorCategory(
        title = title.orEmpty(),
        categoryId = categoryId.orEmpty(),
        thumbnailId = thumbnailId.orEmpty(),
        trackingParams = trackingParams ?: JsonObject()
    )

/**
 * Uses the same fallbacks as toVendorEntity: a missing rating becomes -1.0f and a missing review
 * count becomes 0. The match text is copied as a string, with "" when absent.
 */
internal fun RemoteRecommendedVendorsEntity.VendorItem.toVendorItem() =
    RecommendedVendorsEntity.VendorItem(
        title = title.orEmpty(),
        image = image.orEmpty(),
        url = url.orEmpty(),
        location = location.orEmpty(),
        match = match.orEmpty(),
        rating = rating ?: -1.0f,
        numOfReviews = numOfReviews ?: 0,
        trackingParams = trackingParams ?: JsonObject()
    )

/**
 * Articles keep the server's order and each one goes through toRelatedArticle. A missing view-all
 * link becomes a default ImageOrButtonEntity.
 */
internal fun RemoteRelatedArticlesEntity.toRelatedArticlesEntity() = RelatedArticlesEntity(
    title = title.orEmpty(),
    viewAll = viewAll?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
    articles = articles?.map { it.toRelatedArticle() } ?: emptyList()
)

/**
 * Every field is a string, so any absent value becomes "". The result is the nested Article type
 * of RelatedArticlesEntity.
 */
internal fun RemoteArticleEntity.toRelatedArticle() = RelatedArticlesEntity.Article(
    title = title.orEmpty(),
    category = category.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    link = link.orEmpty()
)

/**
 * Even without a link the entity gets a default ImageOrButtonEntity, so callers never have to
 * check the link for null.
 */
internal fun RemoteSearchMultileadVendorsEntity.toSearchMultileadVendorsEntity() =
    SearchMultileadVendorsEntity(
        title = title.orEmpty(),
        link = link?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        imageUrl = imageUrl.orEmpty()
    )

/**
 * Flattens the nested category object into id, title and iconName. When category is null, all
 * three fall back together to id 0 and empty strings. The tracking name, link and box texts come
 * from the outer object and fall back independently. A missing vendor becomes a default
 * VendorEntity rather than null.
 */
internal fun RemoteRelatedVendorCategoryEntity.toRelatedVendorCategoryEntity() =
    RelatedVendorCategoryEntity(
        id = this.category?.categoryId ?: 0,
        title = this.category?.title.orEmpty(),
        nameForTracking = categoryNameForTracking.orEmpty(),
        iconName = this.category?.iconName.orEmpty(),
        buttonLink = this.buttonLink?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        linkTitle = linkTitle.orEmpty(),
        boxTitle = boxTitle.orEmpty(),
        boxSubtitle = boxSubtitle.orEmpty(),
        vendor = vendor?.toVendorEntity() ?: VendorEntity()
    )

/**
 * A missing budgetId becomes -1 here, unlike toExpenseBudget, where it becomes 0. The four flat
 * paid and estimated fields are regrouped into two TitlePriceEntity pairs. For example, a null
 * paidTitle with paidPrice "120" gives a paid pair with title "" and price "120". Prices stay
 * strings and are not parsed.
 */
internal fun RemoteBudgetEntity.toBudgetEntity() = BudgetEntity(
    budgetId = budgetId ?: -1,
    title = title.orEmpty(),
    category = category.orEmpty(),
    editLink = editLink?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
    paidBudget = TitlePriceEntity(
        title = paidTitle.orEmpty(),
        price = paidPrice.orEmpty()
    ),
    estimatedBudget = TitlePriceEntity(
        title = estimatedCostTitle.orEmpty(),
        price = estimatedCostPrice.orEmpty()
    )
)

/**
 * The arguments are positional, so they must follow the constructor order of
 * ExpenseListEntity.Budget. A missing id becomes 0.
 */
internal fun RemoteExpenseListEntity.Budget.toExpenseBudget() = ExpenseListEntity.Budget(
    budgetId ?: 0,
    title.orEmpty()
)

/**
 * Also positional: the title comes first, then the budgets, each mapped through toExpenseBudget in
 * the server's order.
 */
internal fun RemoteExpenseListEntity.Category.toExpenseCategory() = ExpenseListEntity.Category(
    title.orEmpty(),
    budgets?.map { it.toExpenseBudget() } ?: emptyList()
)

/**
 * The first three arguments are all strings, so reordering the constructor's parameters would swap
 * these texts without any compile error. Categories go through toExpenseCategory, and a null list
 * becomes empty.
 */
internal fun RemoteExpenseListEntity.toExpenseListEntity() = ExpenseListEntity(
    title.orEmpty(),
    subtitle.orEmpty(),
    linkTitle.orEmpty(),
    categories?.map { it.toExpenseCategory() } ?: emptyList()
)

/* *****************************************************************************
 * endregion [REMOTE TASK DETAIL ENTITY] ====> TASK DETAIL ENTITY
 ****************************************************************************** */


/* *****************************************************************************
 * region [REMOTE TASK ITEM LIST ENTITY] ====> TASK LIST ITEM ENTITY
 ****************************************************************************** */

internal fun RemoteTaskItemEntity.toTaskItemEntity() = TaskItemEntity(
    taskId = taskId ?: 0,
    isCompleted = isCompleted ?: false,
    title = title.orEmpty(),
    category = category?.toCategoryEntity() ?: CategoryEntity(),
    isUserDefined = isUserDefined ?: false,
    date = date ?: 0L,
    isOverdue = isOverdue ?: false,
    isEssential = isEssential ?: false,
    isPostponed = isPostponed ?: false,
    banner = banner?.toBannerEntity() ?: BannerEntity(),
    showVendorSelector = showVendorSelector ?: false
)

/**
 * Each of the five sub-sections stays null unless the server sent it, so a banner can hold any mix
 * of accommodation, generic, website, button and deals parts. Inside a present section, fields get
 * the usual fallbacks, except the accommodation subtitle, which is passed through unchanged and
 * may stay null. Missing check-in or check-out times become 0L, and a deal without an id gets -1.
 * A deals section with no item list yields an empty items list.
 */
internal fun RemoteBannerEntity.toBannerEntity() = BannerEntity(
    accommodation = this.accommodation?.let { accData ->
        BannerEntity.Accommodation(
            title = accData.title.orEmpty(),
            subtitle = accData.subtitle,
            zipCode = accData.zipCode.orEmpty(),
            checkIn = accData.checkIn ?: 0L,
            checkOut = accData.checkOut ?: 0L,
            imageOrButton = accData.button?.toImageOrButtonEntity() ?: ImageOrButtonEntity()
        )
    },
    generic = this.generic?.let { genData ->
        BannerEntity.Generic(
            title = genData.title.orEmpty(),
            subtitle = genData.subtitle.orEmpty(),
            imageOrButton = genData.image?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
            button = genData.button?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
            subtitleImage = genData.subtitleImage.orEmpty(),
        )
    },
    website = this.website?.let { webData ->
        BannerEntity.Website(
            imageUrl = webData.imageUrl.orEmpty(),
            title = webData.title.orEmpty(),
            imageOrButton = webData.button?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        )
    },
    button = this.button?.let { btnData ->
        BannerEntity.Button(
            title = btnData.title.orEmpty(),
            url = btnData.url.orEmpty()
        )
    },
    deals = this.deals?.let { data ->
        BannerEntity.Deals(
            title = data.title.orEmpty(),
            subtitle = data.subtitle.orEmpty(),
            link = data.link?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
            items = data.deals?.map { dealItem ->
                BannerEntity.Deals.Item(
                    dealId = dealItem.dealId ?: -1,
                    title = dealItem.title.orEmpty(),
                    description = dealItem.description.orEmpty(),
                    imageUrl = dealItem.imageUrl.orEmpty()
                )
            } ?: emptyList()
        )
    }
)


/**
 * The header is always created, so a missing header gives 0 total and 0 completed tasks. Groups
 * and their items keep the server's order, and each item goes through toTaskItemEntity. A group
 * whose items are null is kept as a group with an empty item list, not dropped.
 */
internal fun RemoteTaskListResponseEntity.toTaskListResponseEntity() = TaskListResponseEntity(
    header = HeaderEntity(
        totalTasks = header?.totalTasks ?: 0,
        completedTasks = header?.completedTasks ?: 0
    ),
    postponementBanner = postponementBanner?.let {
        // Built only inside let, so postponementBanner stays null when the server omits it. A
        // present banner with missing texts gets an empty title and an empty button title.
        TaskListResponseEntity.PostponementBannerEntity(
            title = it.title.orEmpty(),
            buttonTitle = it.buttonTitle.orEmpty()
        )
    },
    taskGroups = taskGroups?.map { groupResponse ->
        TaskGroupEntity(
            toast = groupResponse.toast.orEmpty(),
            title = groupResponse.title.orEmpty(),
            subtitle = groupResponse.subtitle.orEmpty(),
            items = groupResponse.items?.map { taskItemResponse ->
                taskItemResponse.toTaskItemEntity()
            } ?: emptyList()
        )
    } ?: emptyList(),
    trackingInfo = trackingInfo ?: JsonObject()
)

/* *****************************************************************************
 * endregion [REMOTE TASK ITEM LIST ENTITY] ====> TASK LIST ITEM ENTITY
 ****************************************************************************** */


/* *****************************************************************************
 * region [GET TASK FORM/POST] ====> TASK FORM ENTITY
 ****************************************************************************** */

internal fun RemoteCategoryEntity.toCategoryEntity() = CategoryEntity(
    id = id ?: 0,
    text = text.orEmpty(),
    icon = icon.orEmpty(),
    url = url.orEmpty()
)

/**
 * A missing id becomes 0.
 */
internal fun RemotePeriodEntity.toPeriodEntity() = PeriodEntity(
    id = id ?: 0,
    text = text.orEmpty()
)

/**
 * Periods and categories keep the server's order, and either list becomes empty when null.
 */
internal fun RemoteTaskFormResponseEntity.toTaskFormResponseEntity() = TaskFormResponseEntity(
    periods = periods?.map { periodResponse ->
        periodResponse.toPeriodEntity()
    } ?: emptyList(),
    categories = categories?.map { categoryResponse ->
        categoryResponse.toCategoryEntity()
    } ?: emptyList()
)

/**
 * Shared by every mapper that carries a link, button or image. A missing title or url becomes "".
 */
internal fun RemoteImageOrButtonEntity.toImageOrButtonEntity(): ImageOrButtonEntity {
    // A new JsonObject is created on each call when trackingParams is absent, so entities never
    // share one empty instance.
    return ImageOrButtonEntity(
        title = title.orEmpty(),
        url = url.orEmpty(),
        trackingParams = trackingParams ?: JsonObject()
    )
}

/**
 * Builds the TaskItemEntity field by field instead of calling toTaskItemEntity, using the same
 * fallbacks. A change to either mapping must therefore be copied to the other to keep them in
 * step. When task itself is null, every field takes its default: taskId 0, an empty title, and a
 * default category and banner. The result never holds a null task.
 */
internal fun RemoteTaskResponseEntity.toTaskResponseEntity() = TaskResponseEntity(
    task = TaskItemEntity(
        taskId = this.task?.taskId ?: 0,
        isCompleted = this.task?.isCompleted ?: false,
        title = this.task?.title.orEmpty(),
        category = this.task?.category?.toCategoryEntity() ?: CategoryEntity(),
        isUserDefined = this.task?.isUserDefined ?: false,
        date = this.task?.date ?: 0L,
        isOverdue = this.task?.isOverdue ?: false,
        isEssential = this.task?.isEssential ?: false,
        isPostponed = this.task?.isPostponed ?: false,
        banner = this.task?.banner?.toBannerEntity() ?: BannerEntity(),
        showVendorSelector = this.task?.showVendorSelector ?: false
    )
)

/* *****************************************************************************
 * endregion [GET TASK FORM/POST] ====> TASK FORM ENTITY
 ****************************************************************************** */
