/*
 * Envelope holding a non-null MainResponse as its response.
 */
package net.wellavik.data.network.models.homescreen

data class MainData(val response: MainResponse)
