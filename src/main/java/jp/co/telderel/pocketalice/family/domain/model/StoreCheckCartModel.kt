/*
 * Turns a nullable integer cart flag into enabled or disabled checks, where null counts as 1.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreCheckCartModel(
    var fl_enable_cart: Int?,
) {
    companion object {
        private const val ENABLE = 1
        private const val DISABLE = 0
    }

    // A missing flag counts as enabled
    fun isEnableCart() = (fl_enable_cart ?: ENABLE) == ENABLE

    /**
     * Values other than 0 or 1 make both checks false.
     */
    fun isDisableCart() = (fl_enable_cart ?: ENABLE) == DISABLE
}
