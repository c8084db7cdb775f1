package net.wellavik.launcher.presentation.homescreen

internal class FlagIdListHandler(
    private val fragment: HomeScreenFragment
) : (List<Int>) -> Unit {

    /**
     * An empty list still calls optInDeals, with no ids; the boolean result is dropped.
     */
    override fun invoke(ids: List<Int>) {
        val viewModel = fragment.viewModel
        val idArray = ids.toIntArray()
        viewModel.optInDeals(idArray, NoOpBooleanHandler.IGNORE)
    }
}
