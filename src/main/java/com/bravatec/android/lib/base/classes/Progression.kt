/*
 * A progress percentage, with a result that stays null until one is available.
 */
package com.bravatec.android.lib.base.classes

class Progression<T>(val percent: Float, val result: T? = null)
