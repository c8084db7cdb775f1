package net.wellavik.data.network.models.homescreen

data class DressesData(val response: Response?) {
    /**
     * num is the count of favourite dresses (sent as text or number).
     */
    class Response(
        val title: String?,
        val num: String?,
        val link: LinkData?,
        val dresses: List<DressesItemData>?,
        val button: ButtonData?,
        val addLink: LinkData?
    ) : CardData()
}
