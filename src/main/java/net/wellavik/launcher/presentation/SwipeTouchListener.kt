/*
 * Turns touches on a view into two callbacks: an upward fling and a confirmed single tap. onTouch
 * forwards every event to a GestureDetector, whose inner listener measures the vertical travel
 * between the fling's start and end events. Subclasses override onSwipeUp and onSingleTap to
 * react.
 */
package net.wellavik.launcher.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class SwipeTouchListener(c: Context) : View.OnTouchListener {
    /**
     * Assigned once in init and used for every touch event.
     */
    private val detector: GestureDetector

    companion object {
        /**
         * Minimum upward travel, in raw screen pixels, for a fling to count as a swipe up.
         */
        private const val DISTANCE = 100f
        /**
         * Minimum magnitude of the fling's vertical velocity, which GestureDetector reports in
         * pixels per second.
         */
        private const val VELOCITY = 100f
    }

    init {
        // GestureListener is inner, so its callbacks can reach this instance's overridable
        // methods.
        detector = GestureDetector(c, GestureListener())
    }

    /**
     * Returns the detector's result, so the view consumes the event whenever the detector handles
     * it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean = detector.onTouchEvent(motionEvent)

    //==================================================//
    //| Métodos para ser sobrescritos | do SwipeTouchListener
    //==================================================//
    open fun onSwipeUp() {
        throw NullPointerException()
    }

    //==================================================//
    //| Ouvinte de Movimentos de Deslizamento Swipe de Usuario
    //==================================================//
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true on down is what lets the detector keep following the gesture and report
         * flings and taps.
         */
        override fun onDown(motionEvent: MotionEvent) = true

        //==================================================//
        //| Controla os gestos de Movimento de Deslizamento Swipe
        //==================================================//
        override fun onFling(event1: MotionEvent?, event2: MotionEvent, x: Float, y: Float): Boolean {
            // Any exception, including one from onSwipeUp, is printed and swallowed rather than
            // escaping the touch handling.
            try{
                //Direção do movimento do deslizamento Swipe
                val difY = event2.rawY - (event1?.rawY ?: 0f)

                if(difY < 0){ //Deslizar para Cima
                    // Both checks must pass: a 200-pixel move at velocity 50 is ignored.
                    if (Math.abs(difY) > DISTANCE && Math.abs(y) > VELOCITY){
                        onSwipeUp()
                    }
                }

            } catch (e: Exception) { e.printStackTrace() }

            // The fling is reported as not consumed even when onSwipeUp ran.
            return false
        }

        //==================================================//
        //| Controla os gestos de click único
        //==================================================//
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Runs only after the detector rules out a double tap.
            onSingleTap()
            return true
        }
    }

    //==================================================//
    //| Métodos para ser sobrescritos
    //| do SwipeTouchListener
    //==================================================//
    open fun onSingleTap(){}
}
