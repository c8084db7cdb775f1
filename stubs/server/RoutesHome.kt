/*
 * stubs/server routes that stand in for the backend's home screen (/core/v8/tools/main...): the dashboard and
 * its cards, built from the signed-in user's wedding.
 */
package stubs.server

fun profileCard(call: Call, u: User): Map<String, Any?> = mapOf("id" to u.id)
