/*
 * Drives a guest contact form section by mirroring guest contact fields into text inputs and
 * writing each edit back into the guest held by the model's subjects. bindView stores the binding
 * and wires listeners and manager subscriptions. Incoming guest info, errors, country names and
 * cities flow through property setters whose side effects update the bound views.
 * updateSubmitVisibility decides whether contentLayout is shown, and tapping it emits true on the
 * saved subject. Setters touch views only while a binding exists, so values assigned before
 * bindView are not shown until they are assigned again.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.extensions.isEmail
import net.wellavik.planner.multi.guestlist.GuestlistIds
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.ItemGuestContactFormBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestErrors
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem
import net.wellavik.planner.ui.views.formlabel.FormLabelView

/**
 * hasError is rewritten by the errorMessage setter, while showOptionalFields fixes which of the
 * city/state inputs or label frames are shown.
 */
class GuestFormItem(
    val model: GuestManageModel.GuestContactSubjects?,
    var hasError: Boolean = false,
    val showOptionalFields: Boolean = false
) : SectionItem() {

    override fun getLayoutRes() = GuestlistLayouts.itemGuestContactForm

    /**
     * Each contact setter stores the value and pushes it to its input: email to inputThree, mobile
     * to inputFour, phone to inputFive, address to inputOne, city to inputTwo, state to inputSix
     * and zipCode to inputSeven.
     */
    private var phone: String? = null
        set(value) {
            field = value
            binding?.inputFive?.text = value
        }
    private var mobile: String? = null
        set(value) {
            field = value
            binding?.inputFour?.text = value
        }
    private var email: String? = null
        set(value) {
            field = value
            binding?.inputThree?.text = value
        }
    private var address: String? = null
        set(value) {
            field = value
            binding?.inputOne?.text = value
        }
    private var city: String? = null
        set(value) {
            field = value
            // The city and state inputs are shown only when showOptionalFields is false, and
            // become invisible (keeping their space) otherwise.
            binding?.inputTwo?.visibleOrInvisible(!showOptionalFields)
            binding?.inputTwo?.text = city
        }
    private var state: String? = null
        set(value) {
            field = value
            binding?.inputSix?.visibleOrInvisible(!showOptionalFields)
            binding?.inputSix?.text = state
        }
    private var zipCode: String? = null
        set(value) {
            field = value
            binding?.inputSeven?.text = value
        }
    var country: String? = null
        set(value) {
            field = value
            // The bottom frame is shown only with showOptionalFields, and is removed from layout
            // otherwise.
            binding?.bottomFrame?.visibleOrGone(showOptionalFields)
            binding?.labelTwo?.let { labelTwo ->
                labelTwo.text = value
                // For "Norway" the description reads "Norway", then the country label, then the
                // detail suffix. A null or empty value reads the country label followed by the
                // action suffix instead.
                labelTwo.contentDescription =
                    value.takeUnless { it.isNullOrEmpty() }?.let {
                        "$it ${labelTwo.resources.getString(GuestlistResourceIds.countryLabel)} ${labelTwo.resources.getString(
                            GuestlistResourceIds.labelDescriptionDetail)}"
                    } ?: run {
                        "${labelTwo.resources.getString(GuestlistResourceIds.countryLabel)} ${labelTwo.resources.getString(
                            GuestlistResourceIds.labelDescriptionAction)}"
                    }
            }
        }
    var cityLabel: String? = null
        set(value) {
            field = value
            // The top frame follows the same showOptionalFields rule, and its description is built
            // like country's but with the city label string.
            binding?.topFrame?.visibleOrGone(showOptionalFields)
            binding?.labelOne?.let { labelOne ->
                labelOne.text = value
                labelOne.contentDescription =
                    value.takeUnless { it.isNullOrEmpty() }?.let {
                        "$it ${labelOne.resources.getString(GuestlistResourceIds.cityLabel)} ${labelOne.resources.getString(
                            GuestlistResourceIds.labelDescriptionDetail)}"
                    } ?: run {
                        "${labelOne.resources.getString(GuestlistResourceIds.cityLabel)} ${labelOne.resources.getString(
                            GuestlistResourceIds.labelDescriptionAction)}"
                    }
            }
        }
    private var errorMessage: String? = null
        set(value) {
            field = value
            // hasError and the title's visibility are recomputed only while titleText is bound, so
            // an unbound assignment keeps the old hasError.
            binding?.titleText?.let {
                it.text = value
                hasError = !value.isNullOrEmpty()
                it.visibleOrInvisible(hasError)
            }
        }

    /**
     * Email shows the email error and Cleared clears the message. Any other
     * error leaves it unchanged, and nothing happens while unbound.
     */
    fun showError(error: ErrorResponse) {
        binding?.root?.context?.let { context ->
            if (error is ManageGuestErrors.Email) {
                errorMessage = context.getString(
                    GuestlistResourceIds.emailError)
            } else if (error is ManageGuestErrors.Cleared) {
                errorMessage = null
            }
        }
    }

    private var binding: ItemGuestContactFormBinding? = null

    /**
     * A null convertView leaves the item unbound. Each call replaces the binding and registers the
     * listeners and subscriptions again.
     */
    override fun bindView(convertView: View?, position: Int) {
        convertView?.let {
            ItemGuestContactFormBinding.bind(it).let { newBinding ->
                binding = newBinding
                bindListeners(newBinding)
            }
        }
    }

    override fun finalize() {
        // Dropping the binding turns every view-updating setter and updateSubmitVisibility into a
        // no-op.
        binding = null
    }

    /**
     * The contact fields come from the guest, cityLabel reuses the guest's city, and country is
     * set to the country label string rather than a guest value.
     */
    fun bindFormInfo(formInfoGuestEditable: FormInfoGuestEditable, context: Context?) {
        email = formInfoGuestEditable.email
        phone = formInfoGuestEditable.phone
        mobile = formInfoGuestEditable.mobile
        address = formInfoGuestEditable.address
        city = formInfoGuestEditable.city
        state = formInfoGuestEditable.state
        zipCode = formInfoGuestEditable.zipCode
        cityLabel = formInfoGuestEditable.city
        country = context?.resources?.getString(GuestlistResourceIds.countryLabel)
        // When hasError is true this restores the email error text after a rebind. With a null
        // context it yields null, which clears the message and resets hasError.
        errorMessage = errorMessage(hasError, context)
        // Runs last so the check sees the inputs already filled with the new values.
        updateSubmitVisibility()
    }

    private fun bindListeners(binding: ItemGuestContactFormBinding) {
        setupTextChangedListeners(binding)
        // Each label's action view is looked up by GuestlistIds.labelAction, and a tap emits the
        // label's current text, on clicked for the country and on search for the city.
        binding.labelTwo.findViewById<TextView>(GuestlistIds.labelAction)?.let { view ->
            view.setSafeOnClickListener {
                model?.clicked?.onNext(binding.labelTwo.text.toString())
            }
            setLabelAccessibility(binding.labelTwo, view, GuestlistResourceIds.countryLabel)
        }
        binding.labelOne.findViewById<TextView>(GuestlistIds.labelAction)?.let { view ->
            view.setSafeOnClickListener {
                model?.search?.onNext(binding.labelOne.text.toString())
            }
            setLabelAccessibility(binding.labelOne, view, GuestlistResourceIds.cityLabel)
        }
        model?.let { subjects ->
            subjects.manager.subscribe(subjects.guest) {
                it?.let {
                    bindFormInfo(it, binding.root.context)
                    getRootAndHideKeyboard()
                }
            }
            subjects.manager.subscribe(subjects.state.error) { error -> showError(error) }
            subjects.manager.subscribe(subjects.countryName) { country = it }
            subjects.manager.subscribe(subjects.city) { cityLabel = it }
        }
        updateSubmitVisibility()
        setupClickListeners()
    }

    private fun setupTextChangedListeners(binding: ItemGuestContactFormBinding) {
        // An empty or well-formed email clears the error, while a malformed one leaves any
        // existing message untouched. Each edit mutates the current guest value in place and is
        // skipped when it is null.
        binding.inputThree.onTextChanged = {
            updateSubmitVisibility()
            model?.guest?.value?.email = it
            if (it.isEmpty()) {
                errorMessage = null
            } else if (it.isEmail()) {
                errorMessage = null
            }
        }
        binding.inputFive.onTextChanged = {
            updateSubmitVisibility()
            model?.guest?.value?.phone = it
        }
        binding.inputFour.onTextChanged = {
            updateSubmitVisibility()
            model?.guest?.value?.mobile = it
        }
        binding.inputOne.onTextChanged = {
            updateSubmitVisibility()
            model?.guest?.value?.address = it
        }
        // City and state skip updateSubmitVisibility because they are not among the inputs it
        // checks.
        binding.inputTwo.onTextChanged = { model?.guest?.value?.city = it }
        binding.inputSix.onTextChanged = { model?.guest?.value?.state = it }
        binding.inputSeven.onTextChanged = {
            updateSubmitVisibility()
            model?.guest?.value?.zipCode = it
        }
    }

    fun setLabelAccessibility(label: FormLabelView, view: View, labelRes: Int) {
        // An empty label gets the empty-label description. Otherwise the text is the change prefix
        // followed by the label's name, such as the prefix plus the country label.
        view.changeAccessibilityInfo {
            if (label.text.isNullOrEmpty()) {
                label.resources.getString(GuestlistResourceIds.emptyLabelDescription)
            } else {
                "${label.resources.getString(GuestlistResourceIds.changeLabelPrefix)} ${label.resources.getString(labelRes)}"
            }
        }
    }

    private fun setupClickListeners() {
        // Any plain listener is cleared first, so only the safe listener that emits saved remains.
        binding?.contentLayout?.setOnClickListener(null)
        binding?.contentLayout?.let {
            it.setSafeOnClickListener {
                model?.saved?.onNext(true)
            }
        }
    }

    fun updateSubmitVisibility() {
        // A guest with a null isCouple counts as a couple here, so the layout stays hidden.
        val hasGuestId = model?.guest?.value?.id != null
        val isNotCouple = model?.guest?.value?.isCouple == false

        val inputs = listOf(
            binding?.inputThree?.text.isNullOrEmpty(),
            binding?.inputFive?.text.isNullOrEmpty(),
            binding?.inputFour?.text.isNullOrEmpty(),
            binding?.inputOne?.text.isNullOrEmpty(),
            binding?.inputSeven?.text.isNullOrEmpty()
        )
        // Example: a guest with id 5, isCouple false and an empty phone shows the layout. Once all
        // five checked inputs are filled, it is removed again.
        inputs.any { it }.let { emptyInput ->
            binding?.contentLayout?.visibleOrGone(
                hasGuestId && isNotCouple && emptyInput)
        }
    }

    /**
     * Without an error or without a context this returns null.
     */
    private fun errorMessage(hasError: Boolean, context: Context?) =
        if (hasError) context?.getString(GuestlistResourceIds.emailError) else null

    /**
     * Returns the bound root after hiding the keyboard from it, or null while unbound.
     */
    fun getRootAndHideKeyboard(): ConstraintLayout? =
        binding?.root?.also { root ->
            root.context?.hideKeyboard(root)
        }
}
