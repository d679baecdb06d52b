/*
 * Pairs four kinds with codes 1 to 4.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

enum class DataOrderType(val value: Int) {
    CD(1),
    DOWNLOAD(2),
    DOWNLOAD_NEW(3),
    DOWNLOAD_PRIVILEGE(4),
    ;

    companion object {
        /**
         * Rebuilds a code lookup map on each call; unknown codes such as 5 throw
         * IllegalArgumentException.
         */
        fun of(value: Int): DataOrderType = DataOrderType.values().associateBy(DataOrderType::value)[value]
                ?: throw IllegalArgumentException("Not found enum ${this::class.simpleName}.value: ${value}")
    }
}
