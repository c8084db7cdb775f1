/*
 * Draws a horizontal row of step circles joined by separators and tracks which step is current.
 * The steps are built once at construction, from XML attributes when present or else from the
 * constructor defaults, and the start index is then clamped into range. Each change of
 * currentStepIndex, directly or through next() and previous(), recolors every child: circles show
 * PREVIOUS, CURRENT or NEXT, and separators show PREVIOUS only between passed steps.
 */
package com.bravatec.android.lib.design_system.views.gpstepper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.children
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.views.gpstepper.model.GPStepperCircleMode
import com.bravatec.android.lib.design_system.views.gpstepper.model.GPStepperSeparatorMode

class GPStepper @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defaultNumSteps: Int = 2,
    defaultStepIndex: Int = 0,
) : LinearLayout(context, attr, defStyleAttr) {

    var numSteps: Int = 2
        private set

    /**
     * Every assignment, including the ones in init, recolors the existing children at once. The
     * setter itself does no range check, while next() and previous() keep the value within 0 until
     * numSteps.
     */
    var currentStepIndex: Int = 0
        set(value) {
            field = value
            reloadView()
        }

    private fun circleModeFromIndex(index: Int): GPStepperCircleMode {
        return when {
            index == currentStepIndex -> GPStepperCircleMode.CURRENT
            index < currentStepIndex -> GPStepperCircleMode.PREVIOUS
            else -> GPStepperCircleMode.NEXT
        }
    }

    /**
     * Children alternate circle, separator, circle, so child index / 2 gives the step a child
     * belongs to. With 3 steps and currentStepIndex 1, child 0 (circle) is PREVIOUS, 1 (separator)
     * is PREVIOUS, 2 (circle) is CURRENT, 3 (separator) is NEXT and 4 (circle) is NEXT.
     */
    private fun reloadView() {
        children.forEachIndexed { index, view ->
            (view as? GPStepperCircle)?.apply {
                mode = circleModeFromIndex(index / 2)
            }
            (view as? GPStepperSeparator)?.apply {
                mode = separatorModeFromIndex(index / 2)
            }
        }
    }

    /**
     * The separator at step k joins steps k and k+1, so it counts as passed only once step k+1 or
     * a later step is current.
     */
    private fun separatorModeFromIndex(index: Int): GPStepperSeparatorMode {
        return when {
            index < currentStepIndex -> GPStepperSeparatorMode.PREVIOUS
            else -> GPStepperSeparatorMode.NEXT
        }
    }

    /**
     * Appends views without removing the existing ones; only init calls it. The modes use
     * currentStepIndex as it stands at that moment, and init assigns the real index afterwards.
     */
    private fun buildSteps(newNumSteps: Int) {
        numSteps = newNumSteps
        repeat(newNumSteps) { index: Int ->
            val stepView = GPStepperCircle(context).apply {
                mode = circleModeFromIndex(index)
            }
            addView(stepView)
            // add steps separator except the last step
            if (index < newNumSteps - 1) {
                val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                val separator = GPStepperSeparator(context)
                separator.mode = separatorModeFromIndex(index)
                addView(separator, params)
            }
        }
    }

    fun next() {
        val numSteps = numSteps
        val currentStepIndex = currentStepIndex

        if (currentStepIndex in 0 until (numSteps - 1)) {
            this.currentStepIndex++
            reloadView()
        }
    }

    fun previous() {
        val currentStepIndex = currentStepIndex

        if (currentStepIndex > 0) {
            this.currentStepIndex--
            reloadView()
        }
    }

    init {

        orientation = HORIZONTAL

        attr?.let { attrs ->
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GPStepper,
                defStyleAttr,
                0
            ).also { typedArray ->
                val determinedStepIndex = typedArray.getInt(
                    R.styleable.GPStepper_defaultStepIndex,
                    0
                )
                val determinedNumSteps =
                    typedArray.getInt(R.styleable.GPStepper_numSteps, 2)
                // Steps must exist before currentStepIndex is assigned, because its setter
                // recolors only children already added. An index outside 0 until numSteps, such as
                // 5 with 4 steps, falls back to 0.
                buildSteps(determinedNumSteps)
                currentStepIndex = when (determinedStepIndex) {
                    in 0 until numSteps -> determinedStepIndex
                    else -> 0
                }

                typedArray.recycle()
            }
        } ?: run {
            // if there is no the attribute then assign the default values
            buildSteps(defaultNumSteps)
            currentStepIndex = when (defaultStepIndex) {
                in 0 until numSteps -> defaultStepIndex
                else -> 0
            }
        }
    }
}
