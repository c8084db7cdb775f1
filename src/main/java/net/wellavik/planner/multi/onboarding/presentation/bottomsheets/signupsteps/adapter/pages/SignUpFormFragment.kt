package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText
import java.util.Currency
import java.util.Locale
import net.wellavik.planner.multi.onboarding.databinding.OnboardingSwitchFormBinding
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm

/**
 * Sign-up form page with a guest count field and a budget field, each one with a
 * "not decided" switch, plus an action button.
 */
internal class SignUpFormFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so observers that outlive the view see
     * null and do nothing.
     */
    private var binding: OnboardingSwitchFormBinding? = null
    /**
     * Set only by Factory.create and not saved in arguments, so a fragment re-created by the
     * framework has no form and no action.
     */
    private var signupForm: SignupForm? = null
    private var onActionClick: (() -> Unit)? = null

    /**
     * Read from the arguments Factory.create sets, so a fragment re-created by the framework keeps
     * the button's label.
     */
    private val actionButtonText: String by lazy { requireArguments().getString("actionButtonText").orEmpty() }

    /**
     * Binds all required fields and resources to the layout wrapped up in the [binding] object
     * @param binding binding resource wrapping all layout fields
     */
    private fun bindFields(binding: OnboardingSwitchFormBinding) {
        bindGuestCountField(binding)
        bindBudgetField(binding)
        bindActionButton(binding)

        binding.root.context.hideKeyboardWhenTapOutside(binding.root)
    }

    /**
     * Binds the guest count field and its "not decided" switch to its respective [OnboardingSwitchFormBinding] view elements
     * @param binding binding resource wrapping all layout fields
     */
    private fun bindGuestCountField(binding: OnboardingSwitchFormBinding) {
        // Every edit reposts the field, so a number that no longer parses replaces the previous
        // value with null.
        binding.guestCount.onTextChanged = {
            signupForm?.guestCount?.let {
                postFieldValue(
                    binding.guestCount,
                    binding.guestCountNotDecided,
                    it
                )
            }
        }
        // Toggling the switch fires its checked-change listener, which reposts the value.
        binding.guestCountNotDecidedLabel.setSafeOnClickListener {
            binding.guestCountNotDecided.isChecked = !binding.guestCountNotDecided.isChecked
        }
        binding.guestCountNotDecided.setOnCheckedChangeListener { view, isChecked ->
            onGuestCountNotDecidedChanged(binding, view, isChecked)
        }
    }

    /**
     * Binds the wedding budget field and its "not decided" switch to its respective [OnboardingSwitchFormBinding] view elements
     * @param binding binding resource wrapping all layout fields
     */
    private fun bindBudgetField(binding: OnboardingSwitchFormBinding) {
        binding.budget.onTextChanged = {
            signupForm?.weddingBudget?.let {
                postFieldValue(
                    binding.budget,
                    binding.budgetNotDecided,
                    it
                )
            }
        }
        // postFieldValue strips this prefix before parsing. Currency.getInstance throws
        // IllegalArgumentException when the default locale has no supported country.
        binding.budget.prefix = Currency.getInstance(Locale.getDefault()).symbol
        binding.budgetNotDecidedLabel.setSafeOnClickListener {
            binding.budgetNotDecided.isChecked = !binding.budgetNotDecided.isChecked
        }
        binding.budgetNotDecided.setOnCheckedChangeListener { view, isChecked ->
            onBudgetNotDecidedChanged(binding, view, isChecked)
        }
    }

    /**
     * Binds the submit button to its respective [OnboardingSwitchFormBinding] view element
     * @param binding binding resource wrapping all layout fields
     */
    private fun bindActionButton(binding: OnboardingSwitchFormBinding) {
        binding.button.text = actionButtonText
        binding.button.setSafeOnClickListener {
            onActionClick?.invoke()
        }
        // Sets the state right away, because the observers only run once the view lifecycle is
        // active.
        setSignUpFormButtonState()
    }

    /**
     * Disables each field while its value is marked as not decided and refreshes the submit button state
     * @param signupForm form object containing form credentials
     */
    private fun observeSignupForm(signupForm: SignupForm) {
        // NotDecided marks the value as not decided, so the field is disabled while its switch is
        // checked.
        signupForm.guestCount.observe(viewLifecycleOwner) { resource ->
            binding?.guestCount?.isEnabled =
                resource !is SignupForm.Resource.NotDecided
        }
        signupForm.weddingBudget.observe(viewLifecycleOwner) { resource ->
            binding?.budget?.isEnabled =
                resource !is SignupForm.Resource.NotDecided
        }
        // LiveData delivers the current value when the observer becomes active, so the button
        // state is also refreshed on view re-creation.
        signupForm.guestCount.observe(viewLifecycleOwner) {
            setSignUpFormButtonState()
        }
        signupForm.weddingBudget.observe(viewLifecycleOwner) {
            setSignUpFormButtonState()
        }
    }

    /**
     * Determines whether the submit button is enabled or not, depending on whether the form is completed or not
     */
    private fun setSignUpFormButtonState() {
        // NotDecided counts as set. The button stays disabled while either field is empty, unparsable
        // or never posted.
        signupForm?.let { form ->
            binding?.button?.componentEnabled =
                form.guestCount.value != null && form.weddingBudget.value != null
        }
    }

    /**
     * Posts the budget value again whenever its "not decided" switch is modified
     * @param binding binding resource wrapping all layout fields
     * @param view switch that was modified
     */
    private fun onBudgetNotDecidedChanged(
        binding: OnboardingSwitchFormBinding,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        // Reads the checked state from the switch itself rather than from isChecked.
        signupForm?.weddingBudget?.let { postFieldValue(binding.budget, view, it) }
    }

    /**
     * Posts the guest count value again whenever its "not decided" switch is modified
     * @param binding binding resource wrapping all layout fields
     * @param view switch that was modified
     */
    private fun onGuestCountNotDecidedChanged(
        binding: OnboardingSwitchFormBinding,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        signupForm?.guestCount?.let {
            postFieldValue(
                binding.guestCount,
                view,
                it
            )
        }
    }

    /**
     * Posts [SignupForm.Resource.NotDecided] when the value is marked as not decided, otherwise the
     * number typed in the field (without its prefix), or null when it is not a valid number
     * @param editText text field where the argument value was submitted
     * @param checkBox check box indicating if the value is marked as not decided
     * @param backingField backing form field where the value will be posted at
     */
    private fun postFieldValue(
        editText: GPEditText,
        checkBox: CompoundButton,
        backingField: MutableLiveData<SignupForm.Resource<Int>>
    ) {
        val isUnknown = checkBox.isChecked
        // Example with prefix "$": "$150" gives Decided(150). "abc", an empty text or
        // "3000000000" (outside Int range) give null.
        val resource = if (isUnknown) SignupForm.Resource.NotDecided else {
            editText.text?.let {
                (editText.prefix?.let { prefix -> it.removePrefix(prefix) } ?: it).toIntOrNull()?.let { value ->
                    SignupForm.Resource.Decided(value)
                }
            }
        }
        // postValue dispatches later on the main thread. If several posts happen before dispatch,
        // only the last one is delivered.
        backingField.postValue(resource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = OnboardingSwitchFormBinding.inflate(inflater, container, false)

        // Assigned just above, so the assertion cannot fail here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Releases the view hierarchy while the fragment instance itself may be kept.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields are bound before observing, so the initial button state does not wait for the
        // first LiveData emission.
        binding?.let(::bindFields)
        signupForm?.let { observeSignupForm(it) }
    }

    internal companion object Factory {
        fun create(
            actionButtonText: String,
            signupForm: SignupForm,
            onPreferNotToSelect: (() -> Unit)?
        ) = SignUpFormFragment().apply {
            arguments = bundleOf("actionButtonText" to actionButtonText)
            this.signupForm = signupForm
            // The action button runs this callback.
            this.onActionClick = onPreferNotToSelect
        }
    }
}
