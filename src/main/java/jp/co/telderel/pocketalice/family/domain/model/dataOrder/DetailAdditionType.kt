/*
 * Pairs two kinds with codes 0 and 1.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

enum class DetailAdditionType (val value: Int) {
    NORMAL(0),
    ADD_DETAIL(1),
    ;

    companion object {
        /**
         * A code-keyed map is rebuilt per call; anything but 0 or 1 throws
         * IllegalArgumentException.
         */
        fun of (value: Int): DetailAdditionType = DetailAdditionType.values().associateBy(DetailAdditionType::value)[value]
            ?: throw IllegalArgumentException("Not found enum ${this::class.simpleName}.value: $value")
    }
}
