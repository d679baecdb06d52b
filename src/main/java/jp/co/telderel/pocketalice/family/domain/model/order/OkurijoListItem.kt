/*
 * Holds one nullable shipping slip number as a list entry.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

data class OkurijoListItem(
        val no_okurijo: String?)
