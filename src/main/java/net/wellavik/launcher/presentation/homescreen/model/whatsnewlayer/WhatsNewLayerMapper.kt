package net.wellavik.launcher.presentation.homescreen.model.whatsnewlayer

import com.google.gson.Gson
import com.bravatec.android.lib.base.classes.Link
import net.wellavik.domain.homescreen.whatsnewlayer.WhatsNewLayer
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection

/**
 * A null section still produces a SectionGroup, with a null title and null items. A null link
 * produces a SectionLink with a null label and url.
 */
fun WhatsNewLayer.getMap(): WizardSheetSection {
    return WizardSheetSection(
        title = title,
        subtitle = subtitle,
        group = WizardSheetSection.SectionGroup(
            title = section?.title,
            items = section?.items?.map {
                // DisplayType is matched by enum name, and a name with no matching constant
                // gives a null type. A Link is always built: a missing link
                // gives empty label and url, and Gson turns null tracking params into JsonNull.
                WizardSheetSection.SectionItem(
                    title = it.name,
                    type = it.link?.name?.let { typeName ->
                        WizardSheetSection.SectionItem.DisplayType.values().firstOrNull { displayType -> displayType.name == typeName }
                    },
                    description = it.label,
                    footer = it.icon,
                    link = Link(
                        it.action?.label.orEmpty(),
                        it.action?.url.orEmpty(),
                        Gson().toJsonTree(it.action?.payload)
                    )
                )
            }
        ),
        link = WizardSheetSection.SectionLink(
            title = link?.label,
            url = link?.url
        )
    )
}
