/*
 * Text of the postponement prompt: title, description, the listed tasks as plain strings, and the
 * button label.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

data class RemotePostponementTaskInfoResponseEntity(
    val title: String?,
    val description: String?,
    val taskList: List<String>?,
    val buttonTitle: String?
)
