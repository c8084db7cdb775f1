package com.bravatec.android.lib.android.managers

/**
 * Asks for runtime permissions; each request is told apart by its [Tag] (see ContractData).
 */
interface PermissionsManager {
    interface Tag
}
