package net.wellavik.launcher.environment.interfaces

/**
 * Where the flag values come from: the defaults (debug values may override them) or the remote
 * config once a remote override is set.
 */
enum class ConfigPhases {
    DEFAULTS,
    REMOTE,
}
