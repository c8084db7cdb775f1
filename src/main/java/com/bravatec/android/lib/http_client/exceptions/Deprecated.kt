/*
 * Signals a response whose deprecation header is exactly "true".
 */
package com.bravatec.android.lib.http_client.exceptions

class Deprecated : Throwable()
