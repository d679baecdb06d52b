package jp.co.telderel.pocketalice.family.domain.model.smile_point

import java.util.Date

/**
 * スマイルポイントを表す。
 *
 * @property point 現在のポイント
 * @property deadLinePoint 期限付きポイント
 * @property ymKigen 期限年月
 */
data class SmilePoint(val point: Int, val deadLinePoint: Int, val ymKigen: Date?)
