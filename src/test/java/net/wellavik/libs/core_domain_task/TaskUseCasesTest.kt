/*
 * Drives the task use cases through an isolated Koin application against a LoopbackServer whose
 * answers come from the in-memory completed map. A PATCH flips a task's flag, and the list GET
 * builds its JSON from the same map, so a status change shows up in the next list. The tests
 * change listStatus and online between calls to pick the list status the server returns and the
 * connectivity the module is given.
 */
package net.wellavik.libs.core_domain_task

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.http_client.httpClientModule
import net.wellavik.libs.core_domain_task.di.taskModule
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity
import net.wellavik.libs.core_domain_task.usecases.changestatustask.ChangeStatusError
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskError
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksError
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.testsupport.LoopbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.Koin
import org.koin.dsl.koinApplication

class TaskUseCasesTest {
    /**
     * Maps each task id to its completed flag. mutableMapOf keeps insertion order, so the list
     * always has task 7 before task 8.
     */
    private val completed = mutableMapOf(7 to false, 8 to false)
    private var listStatus = 200
    private var online = true

    /**
     * Routes on method and path. A PATCH matching the task pattern sets the flag of a known id and
     * answers 200, or answers 500 for an unknown id. The list GET answers listStatus. Every DELETE
     * of a checklist task answers 400, and anything else answers 404.
     */
    private val server = LoopbackServer { method, path, _ ->
        val status = Regex("/tools/main/tasks/(\\d+)\\?status=([01])").find(path)
        when {
            method == "PATCH" && status != null -> {
                val id = status.groupValues[1].toInt()
                if (id in completed) {
                    completed[id] = status.groupValues[2] == "1"; 200 to "{}"
                } else 500 to """{"error":"unknown task"}"""
            }
            method == "GET" && path == "/tools/v1/checklist/home" -> listStatus to taskListJson()
            method == "DELETE" && path.startsWith("/tools/v1/checklist/task/") -> 400 to """{"error":"bad id"}"""
            else -> 404 to "{}"
        }
    }

    private val koin: Koin = koinApplication {
        // Both base URLs point at the same server, the second ending in tools/v1/. The lambda
        // reads the online field each time it is invoked, so later invocations see changes to
        // online.
        modules(httpClientModule(), taskModule(server.url, server.url + "tools/v1/", { online }))
    }.koin

    private fun taskListJson(): String {
        // Worked example: after task 7 is completed, this gives totalTasks 2, completedTasks 1,
        // and tasks 7 true then 8 false, which the first test asserts.
        val tasks = completed.entries.joinToString(",") { """{"taskId":${it.key},"title":"Task ${it.key}","isCompleted":${it.value}}""" }
        return """{"response":{"header":{"totalTasks":${completed.size},"completedTasks":${completed.values.count { it }}},
            "taskGroups":[{"title":"Now","tasks":[$tasks]}]}}"""
    }

    @After
    fun tearDown() {
        // Each test instance has its own Koin application, server and map, and all three are
        // released here.
        koin.close()
        server.stop()
    }

    @Test
    fun completingAndReopeningATaskChangesItsStatusOnTheServerAndInTheList() {
        val complete = koin.get<CompleteTaskUseCase>().execute(7).blockingGet()
        assertEquals(Success(true), complete)
        assertTrue(server.requests.contains("PATCH /tools/main/tasks/7?status=1"))

        var list = (koin.get<GetAllTasksUseCase>().execute(TaskListResponseEntity::class).blockingGet() as Success).value
        assertEquals(1, list.header.completedTasks)
        assertEquals(listOf(true, false), list.taskGroups.single().items.map { it.isCompleted })

        assertEquals(Success(true), koin.get<IncompleteTaskUseCase>().execute(7).blockingGet())
        assertTrue(server.requests.contains("PATCH /tools/main/tasks/7?status=0"))
        list = (koin.get<GetAllTasksUseCase>().execute(TaskListResponseEntity::class).blockingGet() as Success).value
        assertEquals(0, list.header.completedTasks)
        assertEquals(2, list.header.totalTasks)
    }

    @Test
    fun serverAndConnectivityErrorsBecomeTheUseCasesErrors() {
        // Task 99 is not in the map, so the server answers 500, which the use case reports as
        // NotChanged.
        val changeFailed = (koin.get<CompleteTaskUseCase>().execute(99).blockingGet() as Failure).error
        assertTrue(changeFailed is ChangeStatusError.NotChanged)
        val deleteFailed = (koin.get<DeleteTaskUseCase>().execute(7).blockingGet() as Failure).error
        assertTrue(deleteFailed is DeleteTaskError.DeleteTaskNotDeleted)

        // The same list endpoint maps to different errors by status: 404 gives TasksNotRetrieved,
        // while 500 gives ErrorResponse.Unexpected.
        listStatus = 404
        val notFound = (koin.get<GetAllTasksUseCase>().execute(TaskListResponseEntity::class).blockingGet() as Failure).error
        assertTrue(notFound is GetAllTasksError.TasksNotRetrieved)
        listStatus = 500
        val serverError = (koin.get<GetAllTasksUseCase>().execute(TaskListResponseEntity::class).blockingGet() as Failure).error
        assertTrue(serverError is ErrorResponse.Unexpected)

        // With online false, both use cases fail with NoInternet, and the unchanged request count
        // shows no request reached the server.
        online = false
        val requestsBefore = server.requests.size
        assertTrue((koin.get<CompleteTaskUseCase>().execute(7).blockingGet() as Failure).error is ErrorResponse.NoInternet)
        assertTrue((koin.get<GetAllTasksUseCase>().execute(TaskListResponseEntity::class).blockingGet() as Failure).error is ErrorResponse.NoInternet)
        assertEquals(requestsBefore, server.requests.size)
    }
}
