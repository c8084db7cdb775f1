/*
 * Wraps a view, with optional nested LockableView entries listed as ignored children.
 */
package com.bravatec.android.lib.android.classes

import android.view.View

class LockableView(
    val view: View,
    val ignoredChildren: List<LockableView>? = null,
) : LockableItem()
