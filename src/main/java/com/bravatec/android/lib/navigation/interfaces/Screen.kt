/*
 * Declares a marker interface that has no methods or properties.
 */
package com.bravatec.android.lib.navigation.interfaces

interface Screen
