/*
 * Maps an integer order-channel code to its constant.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

/**
 * 店舗注文区分。
 */
enum class KbTenpoChumon private constructor(private val value: Int) {

    WEB(0),
    TENPO(1);

    companion object {

        /**
         * Codes other than 0 or 1 throw IllegalArgumentException; of(1) returns TENPO.
         */
        fun of(value: Int): KbTenpoChumon {
            return values().firstOrNull {
                it.value == value
            } ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
        }
    }
}
