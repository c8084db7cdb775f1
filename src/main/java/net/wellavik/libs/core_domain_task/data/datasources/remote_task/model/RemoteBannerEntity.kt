/*
 * One banner of a task as the server sends it, with one nullable field per banner kind and every
 * inner field nullable too.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

/**
 * Any subset of the banner kinds may be sent.
 */
data class RemoteBannerEntity(
    val accommodation: Accommodation?,
    val generic: Generic?,
    val website: Website?,
    val button: Button?,
    val deals: Deals?
) {
    /**
     * Check-in and check-out come as whole numbers rather than formatted strings, unlike the
     * titles.
     */
    data class Accommodation(
        val title: String?,
        val subtitle: String?,
        val zipCode: String?,
        val checkIn: Long?,
        val checkOut: Long?,
        val button: RemoteImageOrButtonEntity?
    )

    /**
     * The subtitle image is a plain string, while the main image and the button are
     * RemoteImageOrButtonEntity values.
     */
    data class Generic(
        val title: String?,
        val subtitle: String?,
        val image: RemoteImageOrButtonEntity?,
        val button: RemoteImageOrButtonEntity?,
        val subtitleImage: String?
    )

    data class Website(val imageUrl: String?, val title: String?, val button: RemoteImageOrButtonEntity?)

    /**
     * A plain title and URL, unlike the other kinds, whose buttons are RemoteImageOrButtonEntity
     * values.
     */
    data class Button(val title: String?, val url: String?)

    /**
     * The box's own link is a RemoteImageOrButtonEntity, and its offers are listed as Deal items.
     */
    data class Deals(
        val title: String?,
        val subtitle: String?,
        val link: RemoteImageOrButtonEntity?,
        val deals: List<Deal>?
    )

    data class Deal(val dealId: Int?, val title: String?, val description: String?, val imageUrl: String?)
}
