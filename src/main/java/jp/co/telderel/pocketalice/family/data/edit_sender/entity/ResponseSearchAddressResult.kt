/*
 * Holds one address-search hit: state, municipality and town, each as both a kb_ and a kj_ string.
 */
package jp.co.telderel.pocketalice.family.data.edit_sender.entity

data class ResponseSearchAddressResult(
        val kb_state: String,
        val kb_municipality: String,
        val kb_town: String,
        val kj_state: String,
        val kj_municipality: String,
        val kj_town: String
)
