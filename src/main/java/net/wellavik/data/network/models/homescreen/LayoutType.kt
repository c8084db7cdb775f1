package net.wellavik.data.network.models.homescreen

/**
 * Layouts of the website card, compared with its layout number.
 */
enum class LayoutType(val value: Int) {
    VERTICAL(1),
    HORIZONTAL(2)
}
