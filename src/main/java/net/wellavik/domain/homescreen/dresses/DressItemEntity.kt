/*
 * Holds one dress tile: id, link, image link and an isEmpty flag that the mapper always sets
 * false.
 */
package net.wellavik.domain.homescreen.dresses

data class DressItemEntity(
    val id: String,
    val url: String,
    val imageUrl: String,
    val isEmpty: Boolean
) {
    override fun toString(): String {
        return "DressItemEntity(id=$id, url=$url, imageUrl=$imageUrl, isEmpty=$isEmpty)"
    }
}
