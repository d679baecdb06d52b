/*
 * Wraps a nullable list of Atena records under atena_item.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class AtenaItem(
    val atena_item: List<Atena>?
)
