/*
 * Models a menu configuration: a tree of items, where an item can hold a submenu of further items,
 * plus an optional user profile and two lists of URL rules. Every property is nullable or has a
 * default, so any part may be absent.
 */
package net.wellavik.launcher.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MoreMenu(
        val menu: List<Item>? = null,
        val user: User? = null,
        val hideBarsUrls: List<HideBarUrl>? = null,
        val stackBottomUrls: List<StackBottomUrl>? = null
){

    /**
     * Nests through submenu to any depth; badge is the only mutable field here.
     */
    @Keep
    class Item(
            val anchor: String? = null,
            val link: String? = null,
            val icon: String? = null,
            val type: String? = null,
            var badge: String? = null, //Opcional
            val avatar: String? = null, //Opcional
            val submenu: List<Item>? = null,
            val tracking: String? = null
    )

    @Keep
    class User(
            val isLogged: Boolean = false,
            @SerializedName("urlPerfil") val profileUrl: String? = null,
            @SerializedName("avatar") val avatarUrl: String? = null,
            @SerializedName("nombre") val name: String? = null,
            @SerializedName("rol") val role: String? = null,
            @SerializedName("urlMessages") val messagesUrl: String? = null,
            @SerializedName("numMessages") var messagesCount: Int = 0,
            val avatarColor: String? = null,
            val isLegacyWebsiteUser: Boolean = false
    )

    /**
     * Pairs a URL with free-form visibilityMode and lockMode strings.
     */
    @Keep
    class HideBarUrl(
            val url: String? = null,
            val visibilityMode: String? = null,
            val lockMode: String? = null
    )

    @Keep
    class StackBottomUrl(
            val url: String? = null
    )
}
