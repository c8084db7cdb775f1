/*
 * A sealed action hierarchy whose only case, Update, wraps one ShareCountdown entity.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.model

import net.wellavik.core.core_domain_user.domain.entities.sharecountdown.ShareCountdownEntity as ShareCountdown

sealed class ShareCountdownAction {
    class Update(val shareCountdown: ShareCountdown) : ShareCountdownAction()
}
