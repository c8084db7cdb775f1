/*
 * Tracks the destination table chosen for the selected guests and moves them there through the use
 * case. getTableInfo derives free seats per table from the snapshot. The screen records a choice
 * with selectTable or clearSelectedTable, and save reads that choice and publishes Loading, then
 * Content or Error, on viewState. The subscription that save starts is added to disposables, which
 * onCleared releases.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel

import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableError
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableUseCase
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableSnapshot
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableError

internal open class MoveTableViewModel(
    private val input: GuestTableSnapshot,
    private val moveToTableUC: MoveGuestToTableUseCase,
    override val viewState: BehaviorSubject<ViewState> = BehaviorSubject.create(),
    override val disposables: CompositeDisposable = CompositeDisposable()
) : ViewModel(), MoveTableContract {

    /**
     * Null means no table is chosen; save then reports NotSelected instead of calling the use
     * case.
     */
    private var selectedTableId: Int? = null

    override fun save() {
        // Loading is sent before the selection check, so a missing table produces Loading followed
        // by Error.
        viewState.onNext(ViewState.Loading)
        selectedTableId?.let {
            // Moves only the guests flagged selected, and passes the count that came with the
            // snapshot rather than a recount.
            moveToTableUC.moveToTable(input.guestList.filter { it.selected }.map { it.guestId }, it, input.selectedCount)
                .onErrorResumeNext { exception: Throwable ->
                    Single.just<Result<Boolean, ErrorResponse>>(
                        Failure(MoveGuestToTableError.MoveGuestToTableNotMoved(exception))
                    )
                }
                .subscribeOn(getIoScheduler())
                .map {
                    // A thrown exception has already become a Failure above, so every outcome ends
                    // as a view state, with failures wrapped as NotMoved.
                    when (it) {
                        is Failure -> ViewState.Error(it.error.wrapError())
                        is Success -> ViewState.Content(true)
                    }
                }
                .observeOn(getMainScheduler()).subscribe { viewState.onNext(it) }.addTo(disposables)
        } ?: run {
            viewState.onNext(ViewState.Error(MoveTableError.NotSelected()))
        }
    }

    override fun clearSelectedTable() {
        selectedTableId = null
    }

    override fun selectTable(tableId: Int) {
        selectedTableId = tableId
    }

    override fun getTableInfo(): GuestTableInfo {
        val guests = input.guestList
        val tables = input.tableList.map { table ->
            guests.count { it.tableId == table.id }.let {
                GuestTableInfo.Table(
                    table.id,
                    table.name,
                    table.size,
                    // Free seats; a table holding more guests than its size has none
                    when (it) {
                        0 -> table.size
                        in 1..table.size -> table.size - it
                        else -> 0
                    }
                )
            }
        }
        // With 3 selected, a table with 5 free seats goes to the available list and a table with 2
        // goes to the unavailable list; with none selected, every table with zero or more free
        // seats is available.
        val selectedGuestCount = guests.count { it.selected }
        return GuestTableInfo(
            selectedGuestCount,
            tables.filter { it.availableSites >= selectedGuestCount },
            tables.filter { it.availableSites < selectedGuestCount }
        )
    }

    override fun onCleared() {
        clearDisposables()
        super.onCleared()
    }

    private fun ErrorResponse.wrapError(): ErrorResponse = MoveTableError.NotMoved(this)
}
