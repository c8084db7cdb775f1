/*
 * Plays a confetti burst once per id and remembers in preferences that it has played. showConfetti
 * builds the key, stops on a null or already viewed key, writes the viewed flag, and only then
 * builds the emitter, so a null view still uses up the key.
 */
package net.wellavik.launcher.presentation.homescreen.widget

import android.graphics.Color
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class ConfettiLauncher {
    companion object {
        /**
         * A null key counts as viewed, so an inactive or id-less call never shows confetti.
         */
        fun isViewed(confettiKey: String?, preferences: PreferencesProvider) =
            confettiKey?.let { preferences.getBoolean(key = confettiKey) } ?: true

        /**
         * Example: active with id "a1" gives preferences_confetti_viewed_a1, while inactive or a
         * null id gives null.
         */
        fun buildPreferenceKey(active: Boolean, id: String?) =
            if (active && id != null) "preferences_confetti_viewed_${id}" else null

        fun markViewed(confettiKey: String?, preferences: PreferencesProvider) {
            confettiKey?.let { preferences.putBoolean(key = confettiKey, value = true) }
        }

        // Shows the confetti only the first time for each key
        fun showConfetti(view: KonfettiView?, active: Boolean, id: String?, preferences: PreferencesProvider) {
            buildPreferenceKey(active, id)
                ?.takeIf { !isViewed(it, preferences) }
                ?.apply { markViewed(this, preferences) }
                ?.also {
                    // The emitter line runs from 50 px left of the view to 50 px past its right
                    // edge, 50 px above its top, and emits 150 particles a second for 2.5 s.
                    view
                        ?.build()
                        ?.addColors(
                            Color.parseColor("#19B5BC"),
                            Color.parseColor("#FFAC5A"),
                            Color.parseColor("#EAC448"),
                            Color.parseColor("#F76C6F"),
                            Color.parseColor("#48964D")
                        )
                        ?.setDirection(0.0, 359.0)
                        ?.setSpeed(1f, 5f)
                        ?.setFadeOutEnabled(true)
                        ?.setTimeToLive(2500L)
                        ?.addShapes(Shape.RECT, Shape.CIRCLE)
                        ?.addSizes(Size(12))
                        ?.setPosition(-50f, view.width + 50f, -50f, -50f)
                        ?.streamFor(150, 2500L)
                }
        }
    }
}
