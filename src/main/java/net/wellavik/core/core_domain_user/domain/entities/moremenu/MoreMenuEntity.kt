/*
 * Models the more-menu payload for Gson: menu items, the current user, and two URL lists. Every
 * constructor parameter has a default, so Kotlin emits a no-arg constructor and a missing JSON key
 * keeps its default of null, false or 0.
 */
package net.wellavik.core.core_domain_user.domain.entities.moremenu

import com.google.gson.annotations.SerializedName

class MoreMenuEntity(
    val menu: List<Item>? = null,
    val user: User? = null,
    val hideBarsUrls: List<HideBarUrl>? = null,
    val stackBottomUrls: List<StackBottomUrl>? = null
) {
    /**
     * Item nests itself through submenu, so the menu can form a tree of any depth.
     */
    class Item(
        val anchor: String? = null,
        val link: String? = null,
        val icon: String? = null,
        val type: String? = null,
        val badge: String? = null,
        val avatar: String? = null,
        val submenu: List<Item>? = null,
        val tracking: String? = null
    )

    /**
     * SerializedName binds these properties to differently named JSON keys, so renaming a property
     * leaves parsing unchanged but editing an annotation value does not.
     */
    class User(
        val isLogged: Boolean = false,
        @SerializedName("urlPerfil")
        val profileUrl: String? = null,
        @SerializedName("avatar")
        val avatarUrl: String? = null,
        @SerializedName("nombre")
        val name: String? = null,
        @SerializedName("rol")
        val role: String? = null,
        @SerializedName("urlMessages")
        val messagesUrl: String? = null,
        @SerializedName("numMessages")
        val messagesCount: Int = 0,
        val avatarColor: String? = null,
        val isLegacyWebsiteUser: Boolean = false
    )

    class HideBarUrl(
        val url: String? = null,
        val visibilityMode: String? = null,
        val lockMode: String? = null
    )

    class StackBottomUrl(
        val url: String? = null
    )
}
