/*
 * Holds a single mutable Int field, fl_enable_cart, as the check-cart response result.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseCheckCartResult(
    var fl_enable_cart: Int
)
