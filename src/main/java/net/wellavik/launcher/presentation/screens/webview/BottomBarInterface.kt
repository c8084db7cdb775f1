package net.wellavik.launcher.presentation.screens.webview

/**
 * The bars that scroll away with the page: the main view model moves them and reports how much of
 * the bottom bar shows (1 = all of it).
 */
interface BottomBarInterface {
    fun setTopBarTranslation(translation: Float)
    fun setBottomBarTranslation(translation: Float)
    fun bottomBarVisibility(): Float
}
