/*
 * Unpacks an intent and image type pair and forwards both, intent first, to the view model's
 * onImageResult.
 */
package net.wellavik.launcher.presentation.homescreen

import android.content.Intent
import net.wellavik.launcher.presentation.utils.ImageType

internal class IntentPairHandler(
    private val fragment: HomeScreenFragment
) : (Pair<Intent, ImageType>) -> Unit {

    override fun invoke(intentPair: Pair<Intent, ImageType>) {
        fragment.viewModel.onImageResult(intentPair.first, intentPair.second)
    }
}
