package net.wellavik.launcher.presentation.customviews.tools.planning.entities

/**
 * conciergeUrl and conciergeLabel are read only by the concierge footer, which is shown only when
 * hasConcierge is true.
 */
class ToolsContent(
    val items: List<ToolItem>,
    val hasConcierge: Boolean,
    val conciergeUrl: String? = null,
    val conciergeLabel: String? = null
)
