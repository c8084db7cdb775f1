/*
 * Four nullable texts: title, subtitle, button title and image URL.
 */
package net.wellavik.data.network.models.homescreen

data class GuestLayerData(val title: String?, val subtitle: String?, val buttonTitle: String?, val imageUrl: String?)
