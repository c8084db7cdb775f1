package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleType
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.OnboardingDropDownBinding
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm

/**
 * The "you and your partner" step of the sign-up: the user's name, the partner's name and the
 * partner's role, written into the shared form. The button is enabled once the user's name is set.
 */
class SignupPageFragment : Fragment() {

    private var binding: OnboardingDropDownBinding? = null
    private var nextButtonText: String = ""
    private var currentPage: Int = 0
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
        val roles = listOf(
            DropDownItem(UserRoleType.BRIDE.value, getString(R.string.androidABROL0107Bride)),
            DropDownItem(UserRoleType.GROOM.value, getString(R.string.androidABROL0102Groom)),
        )
        binding.dropDown.pickerMode = GPDropDownMode.Dialog(form?.partnerRole?.value, roles) { item ->
            form?.partnerRole?.value = item.id
            binding.dropDown.text = item.name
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
            this.nextButtonText = nextButtonText
            this.currentPage = currentPage
            this.signupForm = signupForm
            this.onSubmit = onSubmit
        }
    }
}
