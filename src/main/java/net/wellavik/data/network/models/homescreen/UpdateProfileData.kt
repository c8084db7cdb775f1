/*
 * Adds one non-null Boolean flag, updated, to what DefaultResponse already carries.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class UpdateProfileData(
    val updated: Boolean
) : DefaultResponse()
