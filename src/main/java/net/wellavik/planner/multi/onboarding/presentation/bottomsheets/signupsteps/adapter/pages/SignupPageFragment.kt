package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.databinding.OnboardingDropDownBinding
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm

/**
 * The "you and your partner" step of the sign-up (coupleAndLocation): the user's name, the
 * partner's name and the town, written into the shared form where the sheet's sign-up reads them.
 * The button is enabled once the user's name is set.
 */
class SignupPageFragment : Fragment() {

    private var binding: OnboardingDropDownBinding? = null
    /**
     * Read from the arguments create sets, so a page the system re-creates keeps them. The form
     * and onSubmit are set only by create and are null in a re-created page.
     */
    private val nextButtonText: String by lazy { requireArguments().getString("nextButtonText").orEmpty() }
    private val currentPage: Int by lazy { requireArguments().getInt("currentPage") }
    private var signupForm: SignupForm? = null
    private var onSubmit: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OnboardingDropDownBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val form = signupForm
        binding.editText.setText(form?.userName?.value)
        binding.editText.onTextChanged = { form?.userName?.value = it; updateButton() }
        binding.secondEditText.setText(form?.firstName?.value)
        binding.secondEditText.onTextChanged = { form?.firstName?.value = it }
        binding.dropDown.placeHolder = getString(OnboardingResources.cityDefaultLabel)
        binding.dropDown.text = form?.city?.value?.desc
        binding.dropDown.pickerMode = GPDropDownMode.Custom {
            CitySearchDialogFragment.newInstance(form?.country?.value?.id.orEmpty(), { city ->
                form?.city?.value = city
                binding.dropDown.text = city.desc
            }).show(childFragmentManager, CitySearchDialogFragment::class.java.name)
        }
        binding.button.text = nextButtonText
        binding.button.setSafeOnClickListener { onSubmit?.invoke() }
        updateButton()
    }

    private fun updateButton() {
        binding?.button?.isEnabled = !signupForm?.userName?.value.isNullOrBlank()
    }

    companion object YouAndPartnerPageFactory {
        fun create(
            nextButtonText: String,
            currentPage: Int,
            signupForm: SignupForm,
            onSubmit: (() -> Unit)?
        ) = SignupPageFragment().apply {
            arguments = bundleOf("nextButtonText" to nextButtonText, "currentPage" to currentPage)
            this.signupForm = signupForm
            this.onSubmit = onSubmit
        }
    }
}
