/*
 * Each order state carries an integer code: of turns a code back into a state, and getStateStr
 * gives its Japanese display label.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

/**
 * 注文情報の注文状態
 */
enum class State(val value: Int) {
    DEPOSIT_WAIT(1),
    EXPIRATION(2),
    CONFIRMATION(3),
    MAKING(4),
    FINISHED(5),
    DATA_PREPARATION(6),
    DATA_CREATED(7),
    USED(8),
    CANCELED(9);

    companion object {
        /**
         * 値からEnumに変換する
         */
        fun of(value: Int): State {
            // Scans every constant in turn; a code matching no state, such as 0 or 10, throws
            // IllegalArgumentException rather than returning null.
            return values().find { it.value == value } ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
        }

        /**
         * Enumから表示用の文字列に変換する
         */
        fun getStateStr(state: State): String {
            // This when covers every constant with no else branch, so a new constant will not
            // compile until it gets a label here.
            return when (state) {
                DEPOSIT_WAIT -> "入金待ち"
                EXPIRATION -> "入金期限切れ"
                CONFIRMATION -> "注文確定"
                MAKING -> "商品作成中"
                FINISHED -> "仕上り済み"
                DATA_PREPARATION -> "データ準備中"
                DATA_CREATED -> "データ作成済み"
                USED -> "利用済み"
                CANCELED -> "キャンセル済み"
            }
        }
    }
}
