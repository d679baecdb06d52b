/*
 * Carries qn_satuei as a string, alongside a list of Satuei entries.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class ResponseGetSatueiListReulst(
    val qn_satuei: String,
    val satuei_list: List<Satuei>
)
