/*
 * Supplies the planning ToolsContent for the current configuration, given four availability flags
 * from the caller.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent

interface PlanningEntityProvider {
    fun getTools(
        withPlanillaInvitados: Boolean,
        withNube: Boolean,
        withSwitchers: Boolean,
        withProfiles: Boolean,
    ): ToolsContent
}
