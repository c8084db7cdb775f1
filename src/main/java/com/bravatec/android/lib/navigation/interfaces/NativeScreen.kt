/*
 * Declares an empty marker interface with no members to implement.
 */
package com.bravatec.android.lib.navigation.interfaces

interface NativeScreen
