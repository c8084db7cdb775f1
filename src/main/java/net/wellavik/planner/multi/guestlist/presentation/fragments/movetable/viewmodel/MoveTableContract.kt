/*
 * Operations the move-table screen calls: choose or clear a table, read seat information, and
 * save, with results arriving on viewState; disposal comes through RxDisposable.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel

import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Observable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo

interface MoveTableContract : RxDisposable {
    val viewState: Observable<ViewState>
    fun save()
    fun selectTable(tableId: Int)
    fun getTableInfo(): GuestTableInfo
    fun clearSelectedTable()
}
