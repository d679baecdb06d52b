/*
 * Wraps the numeric acceptance-period flag, 0 or 1, as an enum. of searches all values and throws
 * IllegalArgumentException for any other number.
 */
package jp.co.telderel.pocketalice.family.domain.model.nenga

/**
 * 年賀状受付期間モデル
 *
 * 年賀状受付期間判定情報Model
 */
enum class NengajoAcceptance(val value: Int) {
    INVALID_PERIOD(0), VALID_PERIOD(1);

    companion object {
        /**
         * 受付期間判定値のインスタンスを取得する
         *
         * [value]の値から該当する年賀状受付期間インスタンスを返します。
         *
         * @param value 受付期間判定値
         */
        infix fun of(value: Int) =
                values().find { it -> it.value == value }
                        ?: throw IllegalArgumentException("Not match $value in NengajoAcceptance.")
    }
}
