/*
 * Declares an empty marker interface, so implementing it only tags a type.
 */
package com.bravatec.android.lib.navigation.interfaces

interface DeepScreen
