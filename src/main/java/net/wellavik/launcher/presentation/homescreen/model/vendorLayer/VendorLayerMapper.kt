/*
 * Converts the domain vendor layer tree into its presentation model, with one getMap overload for
 * each entity type. The conversion starts at VendorLayerEntity and goes down through options,
 * search, found, vendor info and link. Each nested value is converted through a safe call, so a
 * null branch stays null rather than being built empty.
 */
package net.wellavik.launcher.presentation.homescreen.model.vendorLayer

import net.wellavik.domain.homescreen.main.model.FoundEntity
import net.wellavik.domain.homescreen.main.model.LinkEntity
import net.wellavik.domain.homescreen.main.model.OptionsEntity
import net.wellavik.domain.homescreen.main.model.SearchEntity
import net.wellavik.domain.homescreen.main.model.VendorInfoEntity
import net.wellavik.domain.homescreen.main.model.VendorLayerEntity
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.getMap

/**
 * This is the entry point. Options and link are converted by the overloads below, and tracking
 * parameters by the imported getMap.
 */
internal fun VendorLayerEntity.getMap() =
    VendorLayer(
        title = this.title,
        options = this.options?.getMap(),
        link = this.link?.getMap(),
        trackingParams = this.trackingParams?.getMap()
    )

internal fun OptionsEntity.getMap() =
    Options(
        search = this.search?.getMap(),
        found = this.found?.getMap()
    )

internal fun SearchEntity.getMap() =
    Search(
        title = this.title,
        url = this.url,
        trackingParams = this.trackingParams?.getMap()
    )

/**
 * A null vendor leaves Found.vendor null. Otherwise the VendorInfoEntity overload converts it.
 */
internal fun FoundEntity.getMap() =
    Found(
        title = this.title,
        vendor = this.vendor?.getMap(),
        trackingParams = this.trackingParams?.getMap()
    )

/**
 * Copies all five category fields unchanged. This is the one level with no nested conversion.
 */
internal fun VendorInfoEntity.getMap() =
    VendorInfo(
        categoryId = this.categoryId,
        categoryIcon = this.categoryIcon,
        categoryDescription = this.categoryDescription,
        categoryUrl = this.categoryUrl,
        categoryUrlTools = this.categoryUrlTools
    )

internal fun LinkEntity.getMap() =
    Link(
        title = this.title,
        url = this.url,
        trackingParams = this.trackingParams?.getMap()
    )
