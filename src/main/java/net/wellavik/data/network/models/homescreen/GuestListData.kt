/*
 * Envelope whose response, unlike most cards' envelopes, is declared non-null.
 */
package net.wellavik.data.network.models.homescreen

data class GuestListData(val response: GuestListResponse)
