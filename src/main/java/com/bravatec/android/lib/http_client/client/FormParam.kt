package com.bravatec.android.lib.http_client.client

/**
 * One field of a form-encoded request body, as reported in [HttpCallSummary.formParams].
 */
data class FormParam(val key: String, val value: String)
