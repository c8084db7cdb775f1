/*
 * Holds one vendor entry as parsed from a network JSON response by Gson, with nested types for
 * tracking, reviews, suggestions and availability. Every property is nullable, so a missing or
 * null JSON key leaves that property null instead of failing the parse.
 */
package net.wellavik.data.network.models.vendors

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the Spanish JSON keys given in SerializedName into English property names, and
 * properties without the annotation use their own names as keys. Only isFavorite and
 * favoriteCategoryId lack Kotlin defaults, so code that builds this class directly must pass both.
 */
data class ProvidersVendor(
    @SerializedName("idEmpresa")
    var companyId: String? = null,
    @SerializedName("nombreEmpresa")
    var companyName: String? = null,
    @SerializedName("resumenEmpresa")
    var companySummary: String? = null,
    var url: String? = null,
    var buttonUrl: String? = null,
    @SerializedName("fotoPrincipal")
    var mainPhoto: String? = null,
    @SerializedName("logotipo")
    var logo: String? = null,
    @SerializedName("destacado")
    var outstanding: String? = null,
    @SerializedName("descuento")
    var discount: Int? = null,
    var numPromos: Int? = null,
    @SerializedName("numFotos")
    var numPhotos: Int? = null,
    var numVideos: Int? = null,
    var num3DTours: Int? = null,
    @SerializedName("nombreCategoria")
    var categoryName: String? = null,
    @SerializedName("nombrePoblacion")
    var townName: String? = null,
    @SerializedName("nombreProvincia")
    var provinceName: String? = null,
    @SerializedName("invitados")
    var guests: String? = null,
    @SerializedName("precio")
    var price: String? = null,
    @SerializedName("precioString")
    var priceString: String? = null,
    @SerializedName("desposicionada")
    var disposition: Boolean? = false,
    @SerializedName("favorito")
    var isFavorite: Boolean?,
    @SerializedName("idCategFavorito")
    val favoriteCategoryId: Int?,
    var trackingParams: ProvidersTrackingParams? = null,
    var reviews: ProvidersVendorReview? = null,
    var trackingClicks: String? = null,
    var clickable: Boolean? = true,
    var pinLocationText: String? = null,
    var pinLocationIcon: String? = null,
    var suggestButton: ProvidersSuggestButton? = null,
    var suggestNearTitle: String? = null,
    var suggestNearItem: ProvidersSuggestNearItem? = null,
    var availability: ProvidersVendorAvailability? = null

) {

    // Declared inside ProvidersVendor, so outside code names it
    // ProvidersVendor.ProvidersVendorAvailability. None of its four parameters has a default, so
    // direct construction must supply each one.
    data class ProvidersVendorAvailability(
        var icon: String?,
        var label: String?,
        var numDatesAvailables: Int?,
        var availableDates: List<Int>?
    )
}
