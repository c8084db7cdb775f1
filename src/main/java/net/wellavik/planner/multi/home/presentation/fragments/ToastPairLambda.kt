/*
 * Shows a toast from a pair made of a message resource id and a duration, which is passed straight
 * in as the toast's length.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import android.widget.Toast

class ToastPairLambda(
    private val homeFragment: HomeFragment
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(pair: Pair<Int, Int>) {
        val (messageResId, durationResId) = pair
        Toast.makeText(homeFragment.context, messageResId, durationResId).show()
    }
}
