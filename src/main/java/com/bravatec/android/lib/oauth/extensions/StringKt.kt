/*
 * Turns a string id into a Graph API large profile-picture URL.
 */
package com.bravatec.android.lib.oauth.extensions

import m4.F_2

val String.facebookAvatarUrl: String
    get() = "https://graph.facebook.com/${F_2.w()}/$this/picture?type=large"
