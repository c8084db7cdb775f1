/*
 * Turns a JSON string of contacts into rows grouped by initial, filters those rows by text, and
 * sends the selected contacts to the guest import use case for one event. Loading and importing
 * report through viewState as Loading and then Content or Error. allItems holds the full grouped
 * list and filteredItems holds the subset on screen. One loading flag makes a load or an import do
 * nothing while either is running, and each posted Content or Error clears it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.encode
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestError
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestInput
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportError
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportResult
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportedContact
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow
import net.wellavik.planner.ui.extensions.groupByInitial
import io.reactivex.Single

class ImportContactsViewModel(
    private val weddingId: Int,
    private val importGuestUseCase: ImportGuestUseCase
) : ViewModel(), ImportContactsView, Converter, RxDisposable by RxDisposableImpl() {

    override val viewState: MutableLiveData<ViewState> by lazy {
        MutableLiveData<ViewState>()
    }

    /**
     * allItems holds the grouped rows, header rows included, and filteredItems holds the rows that
     * agendaItems returns.
     */
    private val allItems: MutableList<ContactAgendaRow> = mutableListOf()
    private val filteredItems: MutableList<ContactAgendaRow> = mutableListOf()

    override val agendaItems: List<ContactAgendaRow>
        get() = filteredItems

    /**
     * This is read from allItems rather than filteredItems, so a selected contact still counts
     * after a filter hides it.
     */
    override val selectedContacts: List<ImportedContact>
        get() = allItems.filterIsInstance<ImportedContact>().filter { it.isSelected }

    /**
     * A retry repeats only the import. It does not reload the contacts.
     */
    override fun onRetry() {
        importSelected()
    }

    /**
     * The use case's NotImported error becomes the screen's ImportFailure, and any other error
     * passes through unchanged.
     */
    private fun mapImportError(response: ErrorResponse) = when (response) {
        is ImportGuestError.NotImported -> ImportError.ImportFailure()
        else -> response
    }

    /**
     * postLoading sets this flag, and postContent or postError clears it.
     */
    @Volatile
    private var loading = false

    private fun isLoading() = loading

    /**
     * Loading a new list replaces both lists, so any earlier filter is reset.
     */
    private fun fillItems(list: List<ContactAgendaRow>) = allItems.run {
        clear()
        addAll(list)
        filteredItems.clear()
        filteredItems.addAll(allItems)
    }

    private fun postContent(result: ImportResult) {
        loading = false
        viewState.postValue(ViewState.Content(result))
    }

    private fun postError(response: ErrorResponse) {
        loading = false
        viewState.postValue(ViewState.Error(response))
    }

    private fun postLoading() {
        loading = true
        viewState.postValue(ViewState.Loading)
    }

    /**
     * The JSON becomes an array of ImportedContact. Names that are empty or start with a
     * non-letter are dropped: "1 Ana" and "" are removed, while "Ana" stays.
     */
    private fun parseContacts(jsonString: String) = jsonString.encode(Array<ImportedContact>::class)
        .filter { it.fullName().firstOrNull()?.let { c -> Character.isLetter(c) } == true }

    /**
     * Each row is converted to ContactInfo through Converter, and weddingId is passed as the
     * eventId.
     */
    private fun toImportInput(list: List<ContactAgendaRow.ContactRow>) = ImportGuestInput(
        guests = list.map { it.convert(ImportGuestInput.ContactInfo::class) },
        eventId = weddingId
    )

    override fun loadDeviceContacts(jsonString: String) {
        if (isLoading()) {
            return
        } else {
            // Parsing and grouping run on the IO scheduler, and the results are applied on the
            // main scheduler. doOnError posts the error, and the empty error consumer keeps RxJava
            // from treating it as unhandled.
            postLoading()
            Single.just(jsonString)
                .subscribeOn(getIoScheduler())
                .map { parseContacts(it) }
                .map { list -> Success(list.groupByInitial()) }
                .observeOn(getMainScheduler())
                .doOnError { postError(ErrorResponse.Unexpected(it)) }
                .subscribe({
                    // The lists are filled before ContactsLoaded is posted, so observers read the
                    // new agendaItems.
                    fillItems(it.value)
                    postContent(ImportResult.ContactsLoaded)
                }, {}).addTo(disposables)
        }
    }

    override fun filterContacts(text: String) {
        // The match is a case-insensitive substring on the full name, so "an" matches "Ana" and
        // "Daniel", and empty text keeps every contact. Old headers are dropped by
        // filterIsInstance, and groupByInitial regroups only the matches.
        filteredItems.clear()
        allItems.filter {
            it is ContactAgendaRow.HeaderRow ||
                (it is ContactAgendaRow.ContactRow && it.fullName().contains(text, true))
        }.filterIsInstance<ContactAgendaRow.ContactRow>()
            .groupByInitial()
            .also { filteredItems.addAll(it) }
        postContent(ImportResult.ContactsLoaded)
    }

    override fun importSelected() {
        if (isLoading()) {
            return
        } else {
            // A Failure result posts the mapped error, and a Success posts ImportSucceeded. Errors
            // in the stream itself are posted as Unexpected.
            postLoading()
            importGuestUseCase.importGuests(toImportInput(selectedContacts))
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .doOnError { postError(ErrorResponse.Unexpected(it)) }
                .subscribe({ result ->
                    when (result) {
                        is Failure -> postError(mapImportError(result.error))
                        is Success -> postContent(ImportResult.ImportSucceeded)
                    }
                }, {}).addTo(disposables)
        }
    }
}
