package jp.co.telderel.pocketalice.family.data.home

/**
 * The home screen's top banner as the bundled json_local.json gives it: an image (a drawable
 * name or an http(s) URL) and the action of a tap.
 */
data class HomeBanner(
    val urlImage: String,
    val action: String
)
