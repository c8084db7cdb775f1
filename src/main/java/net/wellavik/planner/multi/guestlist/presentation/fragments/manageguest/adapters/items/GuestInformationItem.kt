/*
 * Binds one section of a guest-management form (first name, last name, group, age range, gender,
 * hotel-need switch and notes) to a view-model's subjects. On each bind, a new suggestion adapter
 * is made, the views get listeners and several streams are subscribed through the view-model's
 * manager. View events go two ways: some write straight into the current editable guest, and some
 * push label text into subjects. Incoming values go through private setters, which cache the value
 * in a field and update the views only when a binding exists. The binding field is assigned only
 * after setup returns, so setters that run during setup reach only the previous binding, if any.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import com.bravatec.android.lib.base.classes.ErrorResponse

import net.wellavik.planner.multi.guestlist.GuestlistIds
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestListFormFieldsBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestErrors
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestSuggestion
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem
import net.wellavik.planner.ui.views.formlabel.FormLabelView

/**
 * When viewModel is null, no listener writes anything back and no subscription is made. readOnly
 * is public and writable, but setErrorText overwrites it from the error text.
 */
internal class GuestInformationItem(private val viewModel: GuestManageModel.GuestInformationSubjects?, var readOnly: Boolean = false): SectionItem() {
    /**
     * Holds the views from the latest bindView. Every setter goes through it null-safely, so
     * updates made while it is null are only cached in the fields below.
     */
    private var binding: GuestListFormFieldsBinding? = null
    private var suggestionAdapter: ArrayAdapter<FormInfoGuestSuggestion>? = null

    /**
     * Each field mirrors the last value passed to its setter. name, lastName, notes and errorText
     * are read back later: in onSuggestionSelected, in the notes click and in setErrorText.
     */
    private var name: String? = null
    private var groupText: String? = null
    private var errorText: String? = null
    private var ageRangeText: String? = null
    private var genderText: String? = null
    private var notes: String? = null
    private var lastName: String? = null
    private var hotelNeed: Boolean? = null

    override fun getLayoutRes(): Int = GuestlistLayouts.guestInformation

    /**
     * A null view leaves everything as it was, including any earlier binding.
     */
    override fun bindView(view: View?, position: Int) {
        view?.let {
            GuestListFormFieldsBinding.bind(it).run {
                setUpBindings()
                binding = this
            }
        }
    }

    /**
     * Drops the reference to the bound views when the item is finalized.
     */
    override fun finalize() {
        binding = null
    }

    private fun GuestListFormFieldsBinding.setUpBindings() {
        // A fresh adapter is created on every bind and replaces the previous one. ArrayAdapter
        // shows each suggestion's toString() in a one-line dropdown row.
        val adapter = ArrayAdapter<FormInfoGuestSuggestion>(
                root.context, android.R.layout.simple_dropdown_item_1line
        )
        suggestionAdapter = adapter

        autoCompleteText.apply {
            setAdapter(adapter)
            setOnItemClickListener { parent, view, position, id ->
                onSuggestionSelected(parent, view, position, id)
            }
            addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Only non-empty text clears the error. Emptying the field leaves any
                            // current error visible.
                            if (!s.isNullOrEmpty()) {
                                setErrorText(null)
                            }
                            viewModel?.let {
                                val name = "$s"
                                it.data.currentEditableGuest.value?.name = name
                                // showOnlyHotelNeed is null only when suggestionsEnabled is
                                // exactly false. Both null and true let the typed name go to the
                                // email subject. For example, suggestionsEnabled = null gives
                                // true, so email.onNext(name) runs.
                                val showOnlyHotelNeed = if (it.state.suggestionsEnabled == false) {
                                    null
                                }
                                else {
                                    true
                                }

                                showOnlyHotelNeed?.let { _ ->
                                    it.email.onNext(name)
                                }
                                // When no guest is being edited, the guest counts as not related.
                                val isRelatedGuest = it.data.currentEditableGuest.value?.isRelatedGuest ?: false
                                // Typing clears the suggestions only when there are some and the
                                // guest is not related. The list then stays empty until the
                                // suggestions stream sends a non-empty list.
                                suggestionAdapter?.takeIf { adapter -> !adapter.isEmpty }?.takeIf { _ ->
                                        !isRelatedGuest }?.let { adapter ->
                                    adapter.clear()
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
            )
        }
        // Every last-name edit is written straight onto the current guest, with no validation.
        inputEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        viewModel?.data?.currentEditableGuest?.value?.lastName = "$s"
                    }
                }
        )
        // group
        formLabelThird.findViewById<TextView>(GuestlistIds.formLabelTextId)?.run {
            // Tapping the group label sends its current text to the address subject. The age-range
            // and gender labels below do the same with the city and nationality subjects.
            setSafeOnClickListener {
                viewModel?.address?.onNext("${formLabelThird.text}")
            }
            // The accessibility text is computed from whether the label is empty, so a label with
            // a value is announced as edit-this-group rather than open-it.
            setAccessibilityInfo(formLabelThird, this, GuestlistResourceIds.guestGroup)
        }
        // age range
        formLabelFirst.findViewById<TextView>(GuestlistIds.formLabelTextId)?.run {
            setSafeOnClickListener {
                viewModel?.city?.onNext("${formLabelFirst.text}")
            }
            setAccessibilityInfo(formLabelFirst, this, GuestlistResourceIds.guestAgeRange)
        }
        // gender
        formLabelSecond.findViewById<TextView>(GuestlistIds.formLabelTextId)?.run {
            setSafeOnClickListener {
                viewModel?.nationality?.onNext("${formLabelSecond.text}")
            }
            setAccessibilityInfo(formLabelSecond, this, GuestlistResourceIds.guestGender)
        }
        // The switch writes its checked state straight to the guest. No subject is notified.
        formSwitcher.onCheckChanged = {
            viewModel?.data?.currentEditableGuest?.value?.isHotelNeed = it
        }
        // Sends the cached notes, or an empty string when there are none.
        emojiText.setSafeOnClickListener {
            viewModel?.country?.onNext(notes.orEmpty())
        }

        viewModel?.run {
            // These subscriptions are added to manager, so they last as long as that
            // container keeps them.
            manager.subscribe(
                    data.currentEditableGuest,
                    action = { editableGuest ->
                        editableGuest?.let { guestSuggestion ->
                            bindEditable(guestSuggestion, root.context)
                            // The condition is null when the guest id is null, or when no binding
                            // exists to hide the keyboard from. In both cases the keyboard opens
                            // on the name field, unless accessibility is enabled. A guest with an
                            // id, while a binding exists, just gets the keyboard hidden.
                            if (guestSuggestion.id?.toInt()?.let { hideKeyboardAndGetRoot() } == null) {
                                root.context?.takeIf { !it.isAccessibilityEnabled }?.let {
                                    it.showKeyboard(autoCompleteText)
                                }
                            }
                        }
                    }
            )
            // The group, age-range and gender streams only relabel their views. They do not touch
            // the guest model.
            manager.subscribe(
                    groupName,
                    action = {
                        setGroupText(it)
                    }
            )
            manager.subscribe(
                    ageRange,
                    action = {
                        setAgeRangeText(it)
                    }
            )
            manager.subscribe(
                    genderRange,
                    action = {
                        setGenderText(it)
                    }
            )
            // Errors other than the two handled in showError have no effect.
            manager.subscribe(
                    state.error,
                    action = {
                        showError(it)
                    }
            )
            // clearSuggestions notifies the adapter only when it actually removed items.
            manager.subscribe(
                    hideSuggestions,
                    action = {
                        suggestionAdapter?.clearSuggestions()
                    }
            )
            // An empty list is ignored by updateSuggestions, so earlier suggestions stay until
            // typing or hideSuggestions clears them.
            manager.subscribe(
                    suggestions,
                    action = { suggestionList ->
                        suggestionAdapter?.let { adapter -> updateSuggestions(adapter, suggestionList) }
                    }
            )
            // An empty notes string is stored as null on both the item and the guest, so empty and
            // missing notes look the same downstream.
            manager.subscribe(
                    onNotesChanged,
                    action = {
                        setNotes(it.ifEmpty { null })
                        data.currentEditableGuest.value?.notes = this@GuestInformationItem.notes
                    }
            )
        }
    }

    /**
     * An empty list does not clear the adapter. Only non-empty lists replace its contents.
     */
    private fun updateSuggestions(adapter: ArrayAdapter<FormInfoGuestSuggestion>, suggestions: List<FormInfoGuestSuggestion>) {
        if (suggestions.isNotEmpty()) {
            adapter.apply {
                clear()
                addAll(suggestions)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Copies the chosen suggestion's id, name, last name and email into the guest. setName calls
     * setText, which fires the name watcher: that writes the name, may push it to the email
     * subject and may clear the adapter. The next line then writes the cached name again.
     */
    private fun onSuggestionSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        suggestionAdapter?.let { adapter ->
            adapter.getItem(position)?.let { suggestion ->
                viewModel?.data?.currentEditableGuest?.value?.id = suggestion.id
                setName(suggestion.name)
                viewModel?.data?.currentEditableGuest?.value?.name = name
                setLastName(suggestion.lastName)
                viewModel?.data?.currentEditableGuest?.value?.lastName = lastName
                viewModel?.data?.currentEditableGuest?.value?.email = suggestion.email
            }
        }
    }

    /**
     * Needs a bound view for its Context. Without one, even a Cleared error is dropped.
     */
    private fun showError(errorResponse: ErrorResponse?) {
        binding?.root?.context?.run {
            when (errorResponse) {
                is ManageGuestErrors.Name -> setErrorText(getString(GuestlistResourceIds.guestNameError))
                is ManageGuestErrors.Cleared -> setErrorText(null)
            }
        }
    }

    /**
     * Refreshes every field from the guest, and always hides the hotel-need switch by passing
     * null.
     */
    private fun bindEditable(editable: FormInfoGuestEditable, context: Context) {
        setName(editable.name)
        setLastName(editable.lastName)
        setHotelNeed(null)
        // groupId -1 shows the no-group string, and any other non-null id shows groupName. A null
        // id shows the generic group label. For example, groupId = 4 with groupName "Family" shows
        // "Family".
        setGroupText(
                if (editable.groupId != null) {
                    context.getString(GuestlistResourceIds.noGroup).takeIf { editable.groupId == -1 }
                            ?: editable.groupName
                }
                else {
                    context.getString(GuestlistResourceIds.guestGroup)
                }
        )
        // Codes 1, 2 and 3 map to adult, child and baby. Any other value, say 0, gives null text
        // and the selector description.
        setAgeRangeText(
                when (editable.ageRange) {
                    1 -> binding?.root?.context?.getString(GuestlistResourceIds.ageRangeAdult)
                    2 -> binding?.root?.context?.getString(GuestlistResourceIds.ageRangeChild)
                    3 -> binding?.root?.context?.getString(GuestlistResourceIds.ageRangeBaby)
                    else -> null
                }
        )
        // DEFAULT and unrecognised values both show the generic gender label.
        setGenderText(
                when (editable.gender) {
                    FormInfoGuestEditable.Gender.DEFAULT.value -> binding?.root?.context?.getString(GuestlistResourceIds.guestGender)
                    FormInfoGuestEditable.Gender.MAN.value -> binding?.root?.context?.getString(GuestlistResourceIds.genderMan)
                    FormInfoGuestEditable.Gender.WOMAN.value -> binding?.root?.context?.getString(GuestlistResourceIds.genderWoman)
                    else -> binding?.root?.context?.getString(GuestlistResourceIds.guestGender)
                }
        )
        setNotes(editable.notes)
        // readOnly true shows the name-error string, and setErrorText then keeps readOnly true
        // because the text is non-empty. readOnly false clears the error and leaves readOnly
        // false.
        setErrorText(
                if (readOnly) {
                    context.getString(GuestlistResourceIds.guestNameError)
                }
                else {
                    null
                }
        )
    }

    /**
     * Hides the keyboard and returns the bound root view, or null when nothing is bound.
     */
    private fun hideKeyboardAndGetRoot(): LinearLayout? =
            binding?.root?.apply {
                context?.hideKeyboard(this)
            }

    /**
     * An empty label announces the open-it string. A filled one announces the edit prefix followed
     * by the field's name, for example the prefix plus the gender label.
     */
    private fun setAccessibilityInfo(formLabel: FormLabelView, view: View, entityStringRes: Int) {
        view.changeAccessibilityInfo {
            if (formLabel.text.isNullOrEmpty()) {
                formLabel.resources.getString(GuestlistResourceIds.accOpenIt)
            }
            else {
                val entity = formLabel.resources.getString(entityStringRes)
                "${formLabel.resources.getString(GuestlistResourceIds.accEditPrefix)} $entity"
            }
        }
    }

    /**
     * Sets the text to be shown on the UI and its content description.
     */
    private fun FormLabelView.setString(text: String?, description: String?) {
        this.text = text
        contentDescription = description
    }

    private fun setName(name: String?) {
        this.name = name
        binding?.autoCompleteText?.run {
            setText(name)
        }
    }

    private fun setLastName(lastName: String?) {
        this.lastName = lastName
        binding?.inputEditText?.run {
            setText(lastName)
        }
    }

    /**
     * Recomputes readOnly from the error: any non-empty text makes it true and shows the label.
     * Null or empty text makes it false and hides the label, while visibleOrInvisible keeps its
     * layout space.
     */
    private fun setErrorText(errorText: String?) {
        this.errorText = errorText
        binding?.labelText?.run {
            setText(this@GuestInformationItem.errorText)
            this@GuestInformationItem.readOnly = !this@GuestInformationItem.errorText.isNullOrEmpty()
            visibleOrInvisible(this@GuestInformationItem.readOnly)
        }
    }

    private fun setGroupText(groupText: String?) {
        this.groupText = groupText
        binding?.formLabelThird?.run {
            // A non-empty group gives the description "<value> <group label> <selected suffix>".
            // Null or empty gives "<group label> <selector suffix>".
            setString(
                    groupText,
                    if (!groupText.isNullOrEmpty()) {
                        "$groupText ${resources.getString(GuestlistResourceIds.guestGroup)} ${resources.getString(GuestlistResourceIds.gp_acc_selected)}"
                    }
                    else {
                        "${resources.getString(GuestlistResourceIds.guestGroup)} ${resources.getString(GuestlistResourceIds.gp_acc_selector)}"
                    }
            )
        }
    }

    /**
     * Same pattern as the group label, using the age-range label string.
     */
    private fun setAgeRangeText(ageRangeText: String?) {
        this.ageRangeText = ageRangeText
        binding?.formLabelFirst?.run {
            setString(
                    text = ageRangeText,
                    description = ageRangeText?.takeIf { it.isNotEmpty() }?.let {
                        "$it ${resources.getString(GuestlistResourceIds.guestAgeRange)} ${resources.getString(GuestlistResourceIds.gp_acc_selected)}"
                    }
                            ?: "${resources.getString(GuestlistResourceIds.guestAgeRange)} ${resources.getString(GuestlistResourceIds.gp_acc_selector)}"
            )
        }
    }

    private fun setGenderText(genderText: String?) {
        this.genderText = genderText
        // The container is made visible on every gender update, whatever the value.
        binding?.formContainer?.visibleOrGone(true) // must show it no matter what it is
        binding?.formLabelSecond?.run {
            setString(
                    text = this@GuestInformationItem.genderText,
                    description = genderText?.takeIf { it.isNotEmpty() }?.let {
                        "$it ${resources.getString(GuestlistResourceIds.guestGender)} ${resources.getString(GuestlistResourceIds.gp_acc_selected)}"
                    }
                            ?: "${resources.getString(GuestlistResourceIds.guestGender)} ${resources.getString(GuestlistResourceIds.gp_acc_selector)}"
            )
        }
    }

    /**
     * Null hides the switch and leaves its checked state untouched. A non-null value shows the
     * switch and sets it.
     */
    private fun setHotelNeed(hotelNeed: Boolean?) {
        this.hotelNeed = hotelNeed
        binding?.formSwitcher?.run {
            visibleOrGone(hotelNeed != null)

            this@GuestInformationItem.hotelNeed?.let { checked = it }
        }
    }

    /**
     * Whatever the notes are, the emoji view is hidden. The notes are only cached, for the click
     * handler and the guest model.
     */
    private fun setNotes(notes: String?) {
        this.notes = notes
        notes?.length

        binding?.emojiText?.run {
            this.gone()
        }
    }

    /**
     * Skips the clear and the notification when the adapter is already empty.
     */
    private fun ArrayAdapter<FormInfoGuestSuggestion>.clearSuggestions() {
        if (count > 0) {
            clear()
            notifyDataSetChanged()
        }
    }
}
