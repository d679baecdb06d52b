package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * カレンダーパターン
 *
 * @property cdSize サイズコード
 * @property value パターン値
 * @property comment コメント
 */
data class CalendarPattern(val cdSize: Int, val value: String, val comment: String)
