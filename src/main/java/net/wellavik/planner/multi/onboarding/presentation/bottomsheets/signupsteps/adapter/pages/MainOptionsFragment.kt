package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.onboarding.databinding.OnboardingMainOptionsBinding

/**
 * Page offering the main options for the users to choose from: getting married or being a guest.
 */
internal class MainOptionsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: OnboardingMainOptionsBinding? = null

    /**
     * Set only by Factory.create and lost when the framework re-creates the fragment, after which
     * clicks do nothing.
     */
    private var onGettingMarriedClick: (() -> Unit)? = null
    private var onGuestClick: (() -> Unit)? = null

    /**
     * Binds all required fields and resources to the layout wrapped up in the [binding] object
     * @param binding binding resource wrapping all layout fields
     */
    private fun bindOptions(binding: OnboardingMainOptionsBinding) {
        binding.gettingMarried.setSafeOnClickListener {
            onGettingMarriedClick?.invoke()
        }
        binding.guest.setSafeOnClickListener {
            onGuestClick?.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = OnboardingMainOptionsBinding.inflate(inflater, container, false)

        // Assigned just above, so the assertion cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the view reference once the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are rebound each time a new view is created.
        binding?.let(::bindOptions)
    }

    internal companion object Factory {
        fun create(
            onGettingMarriedClick: (() -> Unit)?,
            onGuestClick: (() -> Unit)?
        ) = MainOptionsFragment().apply {
            this.onGettingMarriedClick = onGettingMarriedClick
            this.onGuestClick = onGuestClick
        }
    }
}
