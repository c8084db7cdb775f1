/*
 * Plain holder of four required values; as it is not a data class, instances compare by reference.
 */
package net.wellavik.libs.core_domain_task.domain.entities

class PostponementTaskInfoResponseEntity(
    val title: String,
    val description: String,
    val taskList: List<String>,
    val buttonTitle: String
)
