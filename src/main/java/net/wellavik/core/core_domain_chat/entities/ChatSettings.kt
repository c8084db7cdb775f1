/*
 * Holds chat configuration in mutable nullable fields, so every setting starts unset; the nested
 * button config's getAction always returns null.
 */
package net.wellavik.core.core_domain_chat.entities

class ChatSettings {

    var config: Boolean? = null

    var autoOpen: Boolean? = null

    var unreadLimit: Int? = null

    var retryCount: Int? = null

    var showOnStart: Boolean? = null

    var botEnabled: Boolean? = null

    var chatEnabled: ChatButtonConfig? = null

    class ChatSettingsEmpty

    class ChatButtonConfig {

        var label: String? = null

        var url: String? = null

        var priority: Int? = null

        fun getAction() : ChatSettingsEmpty? = null
    }

}
