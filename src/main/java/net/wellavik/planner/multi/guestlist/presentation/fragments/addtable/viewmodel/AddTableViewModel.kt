/*
 * Runs the screen for adding or editing a table. Each action posts Loading, subscribes to one use
 * case on the IO scheduler and turns its Result into a ViewState. That state is written to one
 * LiveData on the main scheduler. A non-null tableId makes saveTable edit that table and enables
 * deleteTable; a null tableId adds a new table. Thrown errors become Failure values, and every
 * Failure passes through mapError. The chosen table type is kept as state and read only when
 * saving. Subscriptions are collected and cleared with the view model.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableError
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCase
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableError
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCase
import net.wellavik.core.domain.guest.usecases.edittable.EditTableError
import net.wellavik.core.domain.guest.usecases.edittable.EditTableUseCase
import net.wellavik.core.domain.guest.usecases.geteventtable.GetEventTableError
import net.wellavik.core.domain.guest.usecases.geteventtable.GetEventTableUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableInfo

/**
 * Constructor values are fixed for the life of the instance, so one instance serves one existing
 * table or one new-table flow.
 */
open class AddTableViewModel(
    private val eventId: Int,
    private val tableId: Int?,
    private val maxTableSize: Int?,
    private val getEventTableUC: GetEventTableUseCase,
    private val addEventTableUC: AddTableUseCase,
    private val editEventTableUC: EditTableUseCase,
    private val deleteTableUC: DeleteTableUseCase
) : ViewModel(), AddTableContract, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access; every state, including validation errors, goes through this one
     * LiveData.
     */
    private val stateLiveData: MutableLiveData<ViewState> by lazy {
        MutableLiveData()
    }
    /**
     * Stays ROUND until setTableType is called and is read only by saveTable, so the type must be
     * set before saving to store another shape.
     */
    private var tableType: GuestTable.Type = GuestTable.Type.ROUND

    override fun setTableType(type: GuestTable.Type) {
        this.tableType = type
    }

    open fun getTableType(): GuestTable.Type = tableType

    /**
     * Returns the mutable type, narrowing the contract's LiveData return, so code holding the
     * concrete class can also write to it.
     */
    override fun getState(): MutableLiveData<ViewState> = stateLiveData

    override fun deleteTable() {
        // With a null tableId nothing happens: no Loading is posted and no use case runs.
        tableId?.let { tableIdNotNull ->
            stateLiveData.postValue(ViewState.Loading)
            // A thrown error becomes a DeleteTableError.CauseError Failure, so the subscriber
            // always gets a value; success yields IdleTableEvent and carries no table data.
            deleteTableUC
                .deleteFromList(tableId = tableIdNotNull, eventId = eventId)
                .onErrorResumeNext { Single.just(Failure(DeleteTableError.CauseError(it))) }
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Failure -> {
                            ViewState.Error(
                                mapError(it.error)
                            )
                        }
                        is Success -> ViewState.Content(
                            value = TableEvent.IdleTableEvent
                        )
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe {
                    // Set with value rather than postValue because it runs on the main scheduler,
                    // while Loading is posted from the calling thread.
                    stateLiveData.value = it
                }.addTo(disposables)
        }
    }

    override fun getTableInfo() {
        stateLiveData.postValue(ViewState.Loading)
        // a null tableId (a new table) is sent as 0, as the data source does for a null tableId.
        getEventTableUC
            .fetchEventTable(eventId = eventId, tableId = tableId ?: 0, type = TableInfo::class)
            .onErrorResumeNext { Single.just(Failure(GetEventTableError.NotFound(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> {
                        ViewState.Error(
                            mapError(it.error)
                        )
                    }
                    is Success -> ViewState.Content(
                        value = TableEvent.ReceivedTableInfo(it.value)
                    )
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                stateLiveData.value = it
            }.addTo(disposables)
    }

    /**
     * Wraps each known domain error in its TableError counterpart and keeps the original inside.
     * For example, AddTableFailure or EditTableCauseError becomes TableNotSaved, and any unlisted
     * error is returned unchanged.
     */
    fun mapError(error: ErrorResponse): ErrorResponse = when {
        error is GetEventTableError.NotFound -> TableError.TableInfoNotFound(error)
        error is AddTableError.AddTableFailure || error is EditTableError.EditTableCauseError -> TableError.TableNotSaved(
            error
        )
        error is DeleteTableError.CauseError -> TableError.TableNotDeleted(error)
        else -> error
    }

    override fun saveTable(name: String, tableSize: Int) {
        try {
            // Validation runs before Loading is posted, so invalid input goes straight to an Error
            // state without a Loading state first.
            validateTable(name, tableSize)
            stateLiveData.postValue(ViewState.Loading)
            // A non-null tableId edits that table; otherwise a new table is added to the event.
            // The seat count of an edit and the number of a new table are always sent as null.
            val single: Single<Result<GuestTable, ErrorResponse>> =
                if (tableId != null) editEventTableUC.execute(
                    tableId = tableId,
                    guestEventId = eventId,
                    name = name,
                    type = tableType.value,
                    maxCap = tableSize,
                    seats = null,
                    typeClass = GuestTable::class
                ).onErrorResumeNext { Single.just(Failure(EditTableError.EditTableCauseError(it))) }
                else addEventTableUC.addTableToEvent(
                    eventId = eventId,
                    name = name,
                    type = tableType.value,
                    seats = tableSize,
                    tableNumber = null,
                    typeClass = GuestTable::class
                ).onErrorResumeNext { Single.just(Failure(AddTableError.AddTableFailure(it))) }

            // Add and edit share this pipeline, so both report the returned GuestTable as
            // SavedTable.
            single
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Failure -> {
                            ViewState.Error(
                                mapError(it.error)
                            )
                        }
                        is Success -> ViewState.Content(
                            value = TableEvent.SavedTable(it.value)
                        )
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe {
                    stateLiveData.value = it
                }.addTo(disposables)
        } catch (error: TableError) {
            // Only the TableError thrown by validateTable is caught here; use case errors arrive
            // later as Failure values in the stream.
            stateLiveData.postValue(ViewState.Error(error))
        }
    }

    // Name needs at least 3 characters; size may not go below maxTableSize when it is set
    @Throws(TableError::class) fun validateTable(name: String, tableSize: Int) {
        // The name is checked first. With maxTableSize 8, name "AB" and size 6, only
        // InvalidTableName is thrown; with name "Main" and size 6, InvalidTableSize(8, 6) is
        // thrown.
        if (name.length < 3) throw TableError.InvalidTableName()
        maxTableSize?.let { if (tableSize < it) throw TableError.InvalidTableSize(it, tableSize) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions keeps late results from writing to the LiveData after
        // the view model is cleared.
        disposables.clear()
    }
}
