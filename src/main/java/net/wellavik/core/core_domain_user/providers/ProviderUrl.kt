package net.wellavik.core.core_domain_user.providers

/**
 * Url kept by the providers, either a plain one or one that carries visibility and lock modes.
 */
sealed class ProviderUrl(val url: String) {

    /** Url together with its visibility and lock modes */
    class VisibilityLockUrl(
        url: String = "",
        val visibilityMode: String = "",
        val lockMode: String = ""
    ) : ProviderUrl(url)

    /** Url without further data */
    class SimpleUrl(url: String = "") : ProviderUrl(url)
}
