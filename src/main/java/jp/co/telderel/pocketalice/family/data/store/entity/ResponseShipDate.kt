/*
 * Binds BaseNewApiResponse to the nested Result type, whose fields all hold dates and times as
 * strings.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseShipDate(override var result: Result? = null): BaseNewApiResponse<ResponseShipDate.Result>() {
    /**
     * Only ship_date is declared non-null; the other four fields are nullable strings and need a
     * null check before use.
     */
    data class Result(
            // 次回出荷日
            val ship_date: String,

            // 宅配受取日
            val express_date: String?,

            // スーパーエクスプレス受取日
            val super_express_date: String?,

            // 宅配受取時間
            val express_shipping_time: String?,

            // スーパーエクスプレス受取時間
            val supper_express_shipping_time: String?)
}
