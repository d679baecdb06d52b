package jp.co.telderel.pocketalice.family.data.home

/**
 * One pickup button of the home screen, from the pickup_section of json_local.json.
 */
data class HomeElementButton(
    val title: String,
    val description: String,
    val icon: String,
    val action: String,
    val isBlock: Boolean
)
