/*
 * Wraps a postcard count; ge compares inclusively, so 40 against a minimum of 40 is true.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm

class PostcardQuantity(val value: Int) {
    fun ge(requireMinPostcardQuantity: PostcardQuantity): Boolean {
        // 必要最低枚数以上であればtrue
        return value >= requireMinPostcardQuantity.value
    }
}
