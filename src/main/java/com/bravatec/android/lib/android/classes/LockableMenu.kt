/*
 * Wraps a lazily evaluated sequence of menu items as one lockable item.
 */
package com.bravatec.android.lib.android.classes

import android.view.MenuItem

class LockableMenu(val menuChildren: Sequence<MenuItem>) : LockableItem()
