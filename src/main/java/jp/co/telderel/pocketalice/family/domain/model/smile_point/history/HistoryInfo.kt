package jp.co.telderel.pocketalice.family.domain.model.smile_point.history

/**
 * ポイント履歴レコード
 *
 * @property date ポイント更新日(表示用文字列)
 * @property point ポイント
 * @property reason 区分
 * @property body 内容
 */
data class HistoryInfo(
        val date: String,
        val point: Int,
        val reason: String,
        val body: String
)
