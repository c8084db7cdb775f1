package net.wellavik.planner.multi.home.presentation.adapters.cards.weddingwebsite.viewholder

/**
 * The website's thumbnail: one legacy image, or the desktop and mobile pair side by side
 * (horizontal template) or stacked (vertical template).
 */
internal sealed class WebsiteImage {
    class Single(val url: String) : WebsiteImage()
    class Horizontal(val desktop: String?, val mobile: String?) : WebsiteImage()
    class Vertical(val desktop: String?, val mobile: String?) : WebsiteImage()
}
