/*
 * Describes a task banner through optional nested kinds, each with its own required fields.
 * @SerializedName maps JSON keys to other property names: imageOrButton reads "button" in
 * Accommodation and Website but "image" in Generic, and Deals reads its "deals" array into items.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

/**
 * Each banner kind stays null when it was not sent. JSON names follow the checklist's Banner model.
 */
data class BannerEntity(
    val accommodation: Accommodation? = null,
    val generic: Generic? = null,
    val website: Website? = null,
    val button: Button? = null,
    val deals: Deals? = null
) {
    /**
     * checkIn and checkOut are Long values, and only subtitle may be null.
     */
    data class Accommodation(
        val title: String,
        val subtitle: String?,
        val zipCode: String,
        val checkIn: Long,
        val checkOut: Long,
        @SerializedName("button") val imageOrButton: ImageOrButtonEntity
    )

    /**
     * Generic carries two ImageOrButtonEntity values: the image, read into imageOrButton, and a
     * separate button.
     */
    data class Generic(
        val title: String,
        val subtitle: String,
        @SerializedName("image") val imageOrButton: ImageOrButtonEntity,
        val button: ImageOrButtonEntity,
        val subtitleImage: String
    )

    data class Website(
        val imageUrl: String,
        val title: String,
        @SerializedName("button") val imageOrButton: ImageOrButtonEntity
    )

    data class Button(val title: String, val url: String)

    data class Deals(
        val title: String,
        val subtitle: String,
        val link: ImageOrButtonEntity,
        @SerializedName("deals") val items: List<Item>
    ) {
        data class Item(val dealId: Int, val title: String, val description: String, val imageUrl: String)
    }
}
