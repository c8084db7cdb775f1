/*
 * Declares the Facebook sign-in contract of login, profile lookup and logout. It also gives a
 * default helper that derives Base64 SHA key hashes from the app's signing certificates.
 */
package com.bravatec.android.lib.oauth.managers.facebook

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.bravatec.android.lib.oauth.managers.model.UserInfo
import java.security.MessageDigest
import m4.a_2

interface FacebookManager {

    suspend fun login(): a_2

    suspend fun getUserInfo(
        accessToken: a_2? = null
    ): UserInfo?

    fun logout()

    /**
     * Returns one hash per signature. Any Throwable is swallowed, so a failed lookup yields an
     * empty list or whatever was collected before it.
     */
    fun getFacebookHashKey(context: Context): List<String> {
        val hashKeys = mutableListOf<String>()
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            info.signatures?.forEach {
                // A fresh digest per signature keeps the hashes independent; "SHA" selects SHA-1.
                val md = MessageDigest.getInstance("SHA")
                md.update(it.toByteArray())
                // Base64.DEFAULT ends each string with a newline.
                val hashKey = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                hashKeys.add(hashKey)
            }
        } catch (ignored: Throwable) {
        }
        return hashKeys
    }
}
