/*
 * Serves task reads and writes for the domain TaskRepository by delegating each call to the remote
 * task data source. Calls whose remote answer is a plain Boolean result are returned untouched.
 * Calls with a model payload map the Single: a Success value is converted with the data package's
 * extensions, and a Failure's CustomError is carried across. Create and update share
 * toTaskResponseResult, because both answer with the same remote task model. Postponement info is
 * converted through the Converter interface instead of an extension.
 */
package net.wellavik.libs.core_domain_task.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskListResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

/**
 * Public, unlike the budget and category repositories; it implements Converter for the convert
 * call in getPostponementTaskInfo.
 */
class TaskRepositoryImpl(private val remoteDS: RemoteTaskDataSource) : TaskRepository, Converter {

    override fun getTaskList(): Single<Result<TaskListResponseEntity, CustomError>> {
        // A new Failure is built around the same error instead of returning the original object;
        // getTaskDetail and getTaskForm do the same.
        return remoteDS.getTaskList().map { response ->
            when (response) {
                is Failure -> Failure(response.error)
                is Success -> Success(response.value.toTaskListResponseEntity())
            }
        }
    }

    /**
     * No mapping is done here: the data source's Boolean result goes straight to the caller, as in
     * deleteTask, completeTask, markTaskPending and updateNote.
     */
    override fun addPostponedTasks(): Single<Result<Boolean, CustomError>> {
        return remoteDS.addPostponedTasks()
    }

    override fun getPostponementTaskInfo(): Single<Result<PostponementTaskInfoResponseEntity, CustomError>> =
        remoteDS.getPostponementInfo().map {
            // The whole Result, success or failure, is passed to the Converter's convert with the
            // target class; there is no case split here.
            it.convert(PostponementTaskInfoResponseEntity::class)
        }

    override fun getTaskDetail(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> {
        return remoteDS.getTaskDetailById(taskId).map { response ->
            when (response) {
                is Failure -> Failure(response.error)
                is Success -> Success(response.value.toTaskDetailResponseEntity())
            }
        }
    }

    override fun deleteTask(taskId: Int): Single<Result<Boolean, CustomError>> =
        remoteDS.deleteTask(taskId)

    /**
     * Completing a task maps to the data source's markTaskAsDone.
     */
    override fun completeTask(taskId: Int): Single<Result<Boolean, CustomError>> =
        remoteDS.markTaskAsDone(taskId)

    override fun createTask(
        title: String,
        description: String?,
        dueDate: String?,
        vendorId: Int?,
        taskType: Int
    ): Single<Result<TaskResponseEntity, CustomError>> {
        // Optional fields stay null as given, and the data source receives them in the same order
        // as this method's parameters.
        return remoteDS.createTask(title, description, dueDate, vendorId, taskType).map {
            toTaskResponseResult(it)
        }
    }

    override fun getTaskForm(): Single<Result<TaskFormResponseEntity, CustomError>> {
        return remoteDS.getTaskFormData().map { response ->
            when (response) {
                is Failure -> Failure(response.error)
                is Success -> Success(response.value.toTaskFormResponseEntity())
            }
        }
    }

    override fun deleteNote(taskId: Int): Single<Result<Boolean, CustomError>> {
        // A note is cleared through the same data-source call that edits it, with an empty text in
        // place of content.
        return remoteDS.updateNote("", taskId)
    }

    override fun markTaskPending(taskId: Int): Single<Result<Boolean, CustomError>> {
        return remoteDS.markTaskAsPending(taskId)
    }

    override fun updateNote(text: String, taskId: Int): Single<Result<Boolean, CustomError>> {
        return remoteDS.updateNote(text, taskId)
    }

    override fun updateTask(
        taskId: Int,
        title: String,
        description: String?,
        dueDate: String?,
        vendorId: Int?,
        taskType: Int
    ): Single<Result<TaskResponseEntity, CustomError>> {
        // The arguments follow createTask's order with taskId in front, and the result gets the
        // same conversion.
        return remoteDS.updateTask(taskId, title, description, dueDate, vendorId, taskType).map {
            toTaskResponseResult(it)
        }
    }

    /**
     * The out projection lets it accept a Result whose error type is CustomError or a subtype, and
     * it returns that Result typed as plain CustomError.
     */
    private fun toTaskResponseResult(
        result: Result<RemoteTaskResponseEntity, out CustomError>
    ): Result<TaskResponseEntity, CustomError> {
        return when (result) {
            is Success -> Success(result.value.toTaskResponseEntity())
            // Failures are passed through unchanged
            is Failure -> result
        }
    }
}
