/*
 * Shows an empty planning tools layout in a fragment that is also marked as a DeepScreen and a
 * NativeScreen.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.NativeScreen
import net.wellavik.launcher.databinding.FragmentEmptyPlanningToolsBinding

class ToolsFragment : Fragment(), DeepScreen, NativeScreen {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, and no reference to the binding is kept.
        return FragmentEmptyPlanningToolsBinding.inflate(inflater, container, false)
            .root
    }
}
