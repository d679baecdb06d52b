/*
 * Models a two-valued flag: 0 maps to IMPOSSIBLE, 1 to POSSIBLE.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

enum class EnableCartFlag(val value: Int) {
    IMPOSSIBLE (0),
    POSSIBLE    (1);

    companion object {
        /**
         * Any other integer, such as 2, throws instead of defaulting.
         */
        fun of (value: Int): EnableCartFlag = EnableCartFlag.values().associateBy(EnableCartFlag::value)[value]
            ?: throw IllegalArgumentException("Not found enum ${this::class.simpleName}.value: ${value}")
    }
}
