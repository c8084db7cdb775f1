/*
 * Navigation targets for the guest-list home screen; Default is the only one.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import androidx.annotation.Keep

@Keep
sealed class GuestListNavigator {

    object Default : GuestListNavigator()
}
