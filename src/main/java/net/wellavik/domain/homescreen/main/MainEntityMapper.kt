/*
 * Converts the homescreen network model MainData into the domain MainEntity. mapFrom is the entry
 * point: it reads from.response and its mainInfo and hands each sub-object to a helper. The
 * helpers call one another (mapFound uses mapVendorInfo, mapOptions uses mapSearch and mapFound,
 * mapMenu uses mapMenuSection and mapMenuItem). Optional nodes are mapped through ?.let, so an
 * absent node becomes null instead of failing, and only a few fields get fallbacks. The mapper
 * keeps no state, so any helper can be called on its own.
 */
package net.wellavik.domain.homescreen.main

import net.wellavik.data.network.models.homescreen.AvatarData
import net.wellavik.data.network.models.homescreen.FoundData
import net.wellavik.data.network.models.homescreen.LinkData
import net.wellavik.data.network.models.homescreen.MainData
import net.wellavik.data.network.models.homescreen.MainDealsData
import net.wellavik.data.network.models.homescreen.MenuData
import net.wellavik.data.network.models.homescreen.MenuItemData
import net.wellavik.data.network.models.homescreen.MenuSectionData
import net.wellavik.data.network.models.homescreen.OptionsData
import net.wellavik.data.network.models.homescreen.PendingMessageData
import net.wellavik.data.network.models.homescreen.PreloadedCardsData
import net.wellavik.data.network.models.homescreen.SearchData
import net.wellavik.data.network.models.homescreen.UserDataData
import net.wellavik.data.network.models.homescreen.VendorInfoData
import net.wellavik.data.network.models.homescreen.VendorLayerData
import net.wellavik.data.network.models.homescreen.WebsiteData
import net.wellavik.data.network.models.homescreen.WhatsNewLayerData
import net.wellavik.domain.common.model.toTrackingParamsEntity
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity
import net.wellavik.domain.homescreen.guestlayer.toEntity
import net.wellavik.domain.homescreen.main.model.FoundEntity
import net.wellavik.domain.homescreen.main.model.LinkEntity
import net.wellavik.domain.homescreen.main.model.MainDealsEntity
import net.wellavik.domain.homescreen.main.model.MainEntity
import net.wellavik.domain.homescreen.main.model.MenuEntity
import net.wellavik.domain.homescreen.main.model.MenuItemEntity
import net.wellavik.domain.homescreen.main.model.MenuSectionEntity
import net.wellavik.domain.homescreen.main.model.OptionsEntity
import net.wellavik.domain.homescreen.main.model.PendingMessageEntity
import net.wellavik.domain.homescreen.main.model.PreloadedCardsEntity
import net.wellavik.domain.homescreen.main.model.SearchEntity
import net.wellavik.domain.homescreen.main.model.UserDataEntity
import net.wellavik.domain.homescreen.main.model.VendorInfoEntity
import net.wellavik.domain.homescreen.main.model.VendorLayerEntity
import net.wellavik.domain.homescreen.main.model.WebsiteEntity
import net.wellavik.domain.homescreen.toolsstats.responseToEntity
import net.wellavik.domain.homescreen.vendorteam.mapVendorResponse
import net.wellavik.domain.homescreen.whatsnewlayer.WhatsNewLayer
import net.wellavik.domain.utils.EntityMapper

class MainEntityMapper : EntityMapper<MainData, MainEntity>() {
    /**
     * Null name, initial and urlPhoto become empty strings, so the view never sees null for them;
     * userId and colorHex are copied unchanged.
     */
    fun mapAvatar(data: AvatarData) = AvatarEntity(
        name = data.name ?: "",
        initial = data.initial ?: "",
        userId = data.userId,
        colorHex = data.colorHex,
        urlPhoto = data.urlPhoto ?: ""
    )

    /**
     * vendor is mapped without a null check, so it must be present; only trackingParams is
     * optional.
     */
    fun mapFound(data: FoundData) =
        FoundEntity(
            title = data.title,
            vendor = mapVendorInfo(data.vendor),
            trackingParams = data.trackingParams?.toTrackingParamsEntity()
        )

    fun mapLink(data: LinkData) =
        LinkEntity(
            title = data.title,
            url = data.url,
            trackingParams = data.trackingParams?.toTrackingParamsEntity()
        )

    /**
     * The deal items are passed through without conversion, and link is read directly, so a deals
     * layer without a link cannot be mapped.
     */
    fun mapMainDeals(data: MainDealsData) =
        MainDealsEntity(
            deals = data.items,
            viewAllTitle = data.link.title,
            viewAllUrl = data.link.url
        )

    /**
     * Null entries inside items are dropped before mapping, but a null items list stays null
     * rather than becoming empty.
     */
    fun mapMenu(data: MenuData) =
        MenuEntity(
            logoutButton = data.logoutButton?.let { mapMenuItem(it) },
            items = data.items?.filterNotNull()?.map {
                mapMenuSection(it)
            }
        )

    /**
     * The explicit return type is needed because the function calls itself for submenus. Nesting
     * depth is limited only by the data, and trackingParams is copied raw rather than converted.
     */
    fun mapMenuItem(data: MenuItemData): MenuItemEntity =
        MenuItemEntity(
            title = data.title,
            icon = data.icon,
            url = data.url,
            type = data.type,
            badge = data.badge,
            submenu = data.submenu?.map {
                mapMenuItem(it)
            },
            trackingParams = data.trackingParams
        )

    /**
     * Unlike mapMenu, this does not filter null children.
     */
    fun mapMenuSection(data: MenuSectionData) =
        MenuSectionEntity(
            title = data.title,
            children = data.children?.map {
                mapMenuItem(it)
            }
        )

    fun mapOptions(data: OptionsData) =
        OptionsEntity(
            search = data.search?.let { mapSearch(it) },
            found = data.found?.let { mapFound(it) }
        )

    fun mapPendingMessage(data: PendingMessageData) = PendingMessageEntity(
        title = data.title,
        link = data.link
    )

    /**
     * Each card may carry any of three payloads, and for each kind the first card that has it wins
     * while later ones are ignored. For example, [A(toolsStats=x), B(toolsStats=y,
     * vendorsManager=z)] gives toolsStats from x, vendorsManager from z and a null guestLayer. An
     * empty list gives all three as null.
     */
    fun mapPreloadedCards(list: List<PreloadedCardsData>): PreloadedCardsEntity {
        val toolsStats = list.firstOrNull { it.toolsStats != null }?.toolsStats?.let {
            it.responseToEntity()
        }

        val vendorManager = list.firstOrNull { it.vendorsManager != null }?.vendorsManager?.let {
            it.mapVendorResponse()
        }

        val guestLayerCard = list.firstOrNull { it.guestLayerCard != null }?.guestLayerCard?.let {
            it.toEntity()
        }

        return PreloadedCardsEntity(
            toolsStats = toolsStats,
            vendorsManager = vendorManager,
            guestLayer = guestLayerCard
        )
    }

    fun mapSearch(data: SearchData) =
        SearchEntity(
            title = data.title,
            url = data.url,
            trackingParams = data.trackingParams?.toTrackingParamsEntity()
        )

    /**
     * rol is stored as role, and the user menu is mapped as a flat list of items, not sections.
     */
    fun mapUserData(data: UserDataData) =
        UserDataEntity(
            isLogged = data.isLogged,
            numMessages = data.numMessages,
            urlMessages = data.urlMessages,
            avatar = data.avatar?.let { mapAvatar(it) },
            role = data.rol,
            profileUrl = data.profileUrl,
            name = data.name,
            menu = data.menu?.map { mapMenuItem(it) }
        )

    fun mapVendorInfo(data: VendorInfoData) =
        VendorInfoEntity(
            categoryId = data.categoryId,
            categoryIcon = data.categoryIcon,
            categoryDescription = data.categoryDescription,
            categoryUrl = data.categoryUrl,
            categoryUrlTools = data.categoryUrlTools
        )

    /**
     * The arguments are positional, so their order must match the VendorLayerEntity constructor.
     */
    fun mapVendorLayer(data: VendorLayerData) =
        VendorLayerEntity(
            data.title,
            data.options?.let { mapOptions(it) },
            data.link?.let { mapLink(it) },
            data.trackingParamsData?.toTrackingParamsEntity()
        )

    fun mapWebsite(data: WebsiteData) =
        WebsiteEntity(
            title = data.title,
            url = data.url,
            displayUrl = data.displayUrl,
            highlighted = data.highlighted
        )

    /**
     * A Section and a Link are always built; a missing carousel or button just leaves their fields
     * null. Each item's link is the Orientation whose value equals item.layout, or null when none
     * matches. A missing item link gives an action with empty label and url and a null payload.
     */
    fun mapWhatsNewLayer(data:WhatsNewLayerData) = WhatsNewLayer(
        title = data.title,
        subtitle = data.subtitle,
        section = WhatsNewLayer.Section(
            title = data.carousel?.title,
            items = data.carousel?.items?.map { item ->
                WhatsNewLayer.Item(
                    name = item.name,
                    link = WhatsNewLayer.Item.Orientation.values().find { orientation -> orientation.value == item.layout },
                    label = item.thumbDesktop,
                    icon = item.thumbMobile,
                    action = WhatsNewLayer.Item.Action(
                        label = item.link?.title ?: "",
                        url = item.link?.url ?: "",
                        payload = item.link?.trackingParams
                    )
                )
            }
        ),
        link = WhatsNewLayer.Link(
            label = data.button?.title,
            url = data.button?.url
        )
    )

    /**
     * response, mainInfo, userData and cards are dereferenced directly and must be present; every
     * other sub-object is optional. sections, alerts and trackingInfo pass through unchanged, and
     * a null showGuestLayer becomes false.
     */
    override fun mapFrom(from: MainData) =
        MainEntity(
            title = from.response.mainInfo.titleString,
            weddingDate = from.response.mainInfo.weddingDate,
            backgroundPhoto = from.response.mainInfo.backgroundPhoto,
            avatarOwner = from.response.mainInfo.avatarOwner?.let { mapAvatar(it) },
            avatarPartner = from.response.mainInfo.avatarPartner?.let { mapAvatar(it) },
            venueName = from.response.mainInfo.venueName,
            website = from.response.mainInfo.website?.let { mapWebsite(it) },
            menu = from.response.menu?.let { mapMenu(it) },
            sections = from.response.sections,
            userData = mapUserData(from.response.userData),
            cards = mapPreloadedCards(from.response.cards),
            deals = from.response.dealsLayer?.let { mapMainDeals(it) },
            alerts = from.response.mainInfo.alerts,
            pendingMessages = from.response.mainInfo.pendingMessages?.let { mapPendingMessage(it) },
            trackingInfo = from.response.trackingInfo,
            hasToShowInitPlanner = from.response.mainInfo.hasToShowInitPlanner,
            showGuestLayer = from.response.mainInfo.showGuestLayer ?: false,
            whatsNewLayer = from.response.whatsNewLayer?.let { mapWhatsNewLayer(it) },
            vendorLayerEntity = from.response.vendorLayer?.let {mapVendorLayer(it)}
        )
}
