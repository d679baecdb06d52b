/*
 * Pairs two order kinds with codes 1 and 2.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

enum class OrderType(val value: Int) {
    NORMAL_OR_CD(1),
    DOWNLOAD(2),
    ;

    companion object {
        /**
         * Unlisted codes throw IllegalArgumentException rather than returning null.
         */
        fun of(value: Int): OrderType = OrderType.values().associateBy(OrderType::value)[value]
                ?: throw IllegalArgumentException("Not found enum ${this::class.simpleName}.value: ${value}")
    }
}
