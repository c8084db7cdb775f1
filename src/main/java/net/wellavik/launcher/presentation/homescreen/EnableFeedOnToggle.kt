package net.wellavik.launcher.presentation.homescreen

class EnableFeedOnToggle(private val fragment: HomeScreenFragment): (Boolean) -> Unit {
    /**
     * Ignores the flag. If homeController is null, the collapse is skipped but the feed is still
     * enabled.
     */
    override fun invoke(expanded: Boolean) {
        with(fragment) {
            homeController?.collapse(true)
            enableFeed()
        }
    }
}
