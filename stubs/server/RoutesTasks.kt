/*
 * stubs/server routes that stand in for the backend's checklist and budget: tasks, notes, expenses and their
 * links, a task's deals (/tools/v1/checklist/...) and the task and budget cards of the home screen (/core/v8/tools/main/...).
 */
package stubs.server

private fun category(id: Int) = Store.taskCategories.firstOrNull { it.id == id }
    .let { mapOf("id" to id, "text" to it?.name, "icon" to "category_$id", "url" to "tools/Checklist?category=$id") }

private fun period(id: Int) = mapOf("id" to id, "text" to Store.periods.firstOrNull { it.id == id }?.name)

fun taskItem(t: Task) = mapOf(
    "taskId" to t.id, "isCompleted" to t.completed, "title" to t.title, "category" to category(t.categoryId),
    "isUserDefined" to t.userDefined, "date" to t.date, "isOverdue" to isOverdue(t), "isEssential" to !t.userDefined,
    "isPostponed" to t.postponed, "banner" to null, "showVendorSelector" to (t.vendorCategoryId == null),
)

private fun isOverdue(t: Task) = !t.completed && t.date in 1 until Store.now()

private fun money(v: Double) = String.format(java.util.Locale.US, "%.2f", v)

fun budgetItem(e: Expense) = mapOf(
    "budgetId" to e.id, "title" to e.title, "category" to Store.budgetCategories.firstOrNull { it.id == e.categoryId }?.name,
    "editLink" to mapOf("title" to "Edit", "url" to webUrl("tools/Budget?id=${e.id}")),
    "paidTitle" to "Paid", "paidPrice" to money(e.paid), "estimatedCostTitle" to "Estimated cost", "estimatedCostPrice" to money(e.estimated),
)

private fun task(call: Call): Task = call.user.tasks[call.int("taskId") ?: call.int("id")] ?: notFound("Task")

private fun taskDetail(call: Call, t: Task): Map<String, Any?> {
    val vendorCategory = t.vendorCategoryId?.let { id -> Store.vendorCategories.firstOrNull { it.id == id } }
    val budget = t.budgetId?.let { call.user.expenses[it] }
    return mapOf(
        "taskDetail" to mapOf(
            "taskId" to t.id, "title" to t.title, "description" to t.description, "note" to t.note,
            "category" to category(t.categoryId), "date" to t.date, "period" to period(t.periodId), "banner" to dealsBanner(call, vendorCategory),
            "isCompleted" to t.completed, "isUserDefined" to t.userDefined, "isEssential" to !t.userDefined,
            "isPostponement" to t.postponed, "overdue" to isOverdue(t),
            "relatedVendorCategoryState" to if (vendorCategory != null) 2 else 1, "relatedBudgetState" to if (budget != null) 2 else 1,
        ),
        "relatedVendorCategory" to vendorCategory?.let {
            mapOf(
                "category" to mapOf("categoryId" to it.id, "title" to it.name, "iconName" to "vendor_${it.id}"),
                "categoryNameForTracking" to it.name, "linkTitle" to it.name, "boxTitle" to it.name,
                "buttonLink" to mapOf("title" to it.name, "url" to webUrl("tools/Vendors?category=${it.id}")),
            )
        },
        "relatedBudget" to budget?.let { budgetItem(it) },
        "trackingInfo" to emptyMap<String, Any>(),
    )
}

/** The deals of the vendors of the task's vendor category as its banner (Banner.Deals), each checked once taken. */
private fun dealsBanner(call: Call, category: Named?): Map<String, Any?>? {
    val offered = deals.filter { d -> Store.vendors.any { it.name == d.name && it.categoryId == category?.id } }.ifEmpty { return null }
    val taken = dealOptIns[call.user.id].orEmpty()
    return mapOf(
        "deals" to mapOf(
            "title" to "Deals for ${category?.name}", "subtitle" to "Offers from vendors",
            "link" to mapOf("title" to "See all offers", "url" to webUrl("deals"), "trackingParams" to emptyMap<String, Any>()),
            "deals" to offered.map { mapOf("dealId" to it.id, "title" to it.title, "description" to it.description, "imageUrl" to webUrl("uploads/deal-${it.id}.jpg"), "isChecked" to (it.id in taken)) },
        ),
    )
}

/** The checklist grouped by period, with the header counts. */
private fun taskList(u: User): Map<String, Any?> {
    val visible = u.tasks.values.filter { !it.postponed }
    return mapOf(
        "header" to mapOf("totalTasks" to visible.size, "completedTasks" to visible.count { it.completed }),
        "postponementBanner" to if (u.tasks.values.any { it.postponed }) mapOf("title" to "You have postponed tasks", "buttonTitle" to "Add them") else null,
        "taskGroups" to visible.groupBy { it.periodId }.toSortedMap().map { (p, tasks) ->
            mapOf("title" to (Store.periods.firstOrNull { it.id == p }?.name ?: "My tasks"), "subtitle" to "${tasks.count { it.completed }}/${tasks.size}", "tasks" to tasks.map(::taskItem))
        },
        "trackingInfo" to emptyMap<String, Any>(),
    )
}

private fun applyTaskForm(call: Call, t: Task) {
    call["title"]?.let { t.title = it }
    call["description"]?.let { t.description = it }
    call["date"]?.let { t.date = parseDate(it) ?: t.date }
    call.int("period")?.let { t.periodId = it }
    call.int("category")?.let { t.categoryId = it }
}

private fun taskForm() = response(
    mapOf(
        "periods" to Store.periods.map { period(it.id) },
        "categories" to Store.taskCategories.map { category(it.id) },
    ),
)

fun Routes.taskRoutes() {
    get("checklist/home") { call -> response(taskList(call.user)) }
    get("checklist/postponedModal") { call ->
        val postponed = call.user.tasks.values.filter { it.postponed }
        response(
            if (postponed.isEmpty()) null
            else mapOf("title" to "Postponed tasks", "description" to "These tasks were postponed", "taskList" to postponed.map { it.title }, "buttonTitle" to "Add them"),
        )
    }
    post("checklist/addPostponedTasks") { call -> call.user.tasks.values.forEach { it.postponed = false }; emptyMap<String, Any>() }
    get("checklist/task/form") { _ -> taskForm() }
    get("checklist/task/vendor/categories") { _ ->
        response(Store.vendorCategories.map { mapOf("categoryId" to it.id, "title" to it.name, "iconName" to "vendor_${it.id}") })
    }
    get("checklist/task/budget/categories/form") { call ->
        val u = call.user
        response(
            mapOf(
                "title" to "Budget", "subtitle" to "Link an expense", "linkTitle" to "New expense",
                "categories" to Store.budgetCategories.map { c ->
                    mapOf("title" to c.name, "budgets" to u.expenses.values.filter { it.categoryId == c.id }.map { mapOf("budgetId" to it.id, "title" to it.title) })
                },
            ),
        )
    }
    get("checklist/task/budget/categories") { _ -> response(Store.budgetCategories.map { mapOf("budgetId" to it.id, "title" to it.name) }) }
    post("checklist/task/budget") { call ->
        val e = Expense(Store.nextId(), call["title"] ?: throw HttpError(400, 400, "Title needed"), call.int("categoryId") ?: 0, call["estimatedCost"]?.toDoubleOrNull() ?: 0.0)
        call.user.expenses[e.id] = e
        response(budgetItem(e))
    }
    get("checklist/task/{taskId}/form") { call -> task(call); taskForm() }
    post("checklist/task") { call ->
        val t = Task(Store.nextId(), call["title"] ?: throw HttpError(400, 400, "Title needed"), call.int("category") ?: 0)
        applyTaskForm(call, t)
        call.user.tasks[t.id] = t
        response(mapOf("task" to taskItem(t)))
    }
    put("checklist/task/{taskId}") { call -> task(call).also { applyTaskForm(call, it) }.let { response(mapOf("task" to taskItem(it))) } }
    delete("checklist/task/{taskId}") { call -> call.user.tasks.remove(task(call).id); emptyMap<String, Any>() }
    get("checklist/task/{taskId}") { call -> response(taskDetail(call, task(call))) }
    post("checklist/task/{taskId}/note") { call -> task(call).note = call["text"].orEmpty(); emptyMap<String, Any>() }
    post("checklist/task/{taskId}/budget/link") { call ->
        val t = task(call)
        t.budgetId = (call.user.expenses[call.int("idBudget")] ?: notFound("Expense")).id
        response(taskDetail(call, t))
    }
    delete("checklist/task/{taskId}/budget/link") { call -> task(call).also { it.budgetId = null }.let { response(taskDetail(call, it)) } }
    post("checklist/task/{taskId}/vendor/category/link") { call ->
        val t = task(call)
        t.vendorCategoryId = (Store.vendorCategories.firstOrNull { it.id == call.int("idCategory") } ?: notFound("Category")).id
        response(taskDetail(call, t))
    }
    delete("checklist/task/{taskId}/vendor/category/link") { call -> task(call).also { it.vendorCategoryId = null }.let { response(taskDetail(call, it)) } }

    // Home cards
    patch("tools/main/tasks/{taskId}") { call ->
        val t = task(call)
        t.completed = call["status"] != "0"
        mapOf("error" to null, "item" to homeTask(t))
    }
    get("tools/main/tasks") { call ->
        val u = call.user
        val pending = u.tasks.values.filter { !it.completed && !it.postponed }
        response(
            mapOf(
                "title" to "Checklist", "numPendingTasks" to pending.size, "numCompletedTasks" to u.tasks.values.count { it.completed },
                "numTotalTasks" to u.tasks.size, "items" to pending.take(3).map { homeTask(it) },
                "link" to mapOf("title" to "See all", "url" to webUrl("tools/Checklist")),
                "button" to mapOf("text" to "Add a task", "url" to webUrl("tools/Checklist?new=1")),
                "trackingParams" to emptyMap<String, Any>(),
            ),
        )
    }
    get("tools/main/budget") { call ->
        val u = call.user
        response(
            mapOf(
                "title" to "Budget", "estimatedCost" to mapOf("title" to "Estimated cost", "num" to money(u.expenses.values.sumOf { it.estimated })),
                "finalCost" to mapOf("title" to "Final cost", "num" to money(u.expenses.values.sumOf { it.paid })),
                "button" to mapOf("title" to "Budget", "url" to webUrl("tools/Budget")), "trackingParams" to emptyMap<String, Any>(),
            ),
        )
    }
}

fun homeTask(t: Task) = mapOf(
    "id" to t.id, "name" to t.title, "description" to t.description, "date" to t.date, "overdue" to isOverdue(t),
    "category" to category(t.categoryId)["text"], "status" to if (t.completed) "1" else "0",
    "period" to Store.periods.firstOrNull { it.id == t.periodId }?.name, "detailUrl" to webUrl("tools/Checklist?task=${t.id}"),
)
