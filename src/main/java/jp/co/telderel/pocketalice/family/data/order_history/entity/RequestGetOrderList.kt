/*
 * Builds an order-list request whose Params reach BaseRequest through the overridden params
 * property; nested constants and enums name Int values for Params.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetOrderList(
    override var params: Params

) : BaseRequest<RequestGetOrderList.Params>() {

    /**
     * fl_postcard and no_chumon default to null; every other field must be given.
     */
    data class Params(
            val kn_token: String,
            val page_num :Int,
            val row_per_page :Int,
            val kb_hyoji_tenpo: Int,
            val kb_hyoji_naiyo: Int,
            val kb_hyoji_jokyo: Int,
            val kb_hyoji_jiki: Int,
            val fl_postcard :Int? = null,
            val no_chumon: Long? = null
    ) {
        /**
         * Page 1 of 99999 rows puts up to 99999 rows on one page.
         */
        object OnePage {
            const val pageNum = 1
            const val rowNumPerPage = 99999
        }
        enum class KbHyojiTenpo(val value: Int) {
            Family(1)
        }
        enum class KbHyojiNaiyo(val value: Int) {
            ALL(1),
            Wallpaper(4)
        }
        enum class KbHyojiJokyo(val value: Int) {
            All(0)
        }
        enum class KbHyojiJiki(val value: Int) {
            All(0)
        }
    }

}
