/*
 * Builds RequestGetOrderList objects for the GetOrderList method from the constructor's fields.
 * Callers can build the factory with every filter themselves, or use the companion helpers. The
 * helpers fill in fixed filter values and return the finished request through create().
 * fl_postcard and no_chumon default to null and are forwarded unchanged.
 */
package jp.co.telderel.pocketalice.family.data.order_history

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.order_history.entity.RequestGetOrderList

class GetOrderListRequestFactory(
    private val kn_token: String,
    private val page_num: Int,
    private val row_per_page: Int,
    private val kb_hyoji_tenpo: Int,
    private val kb_hyoji_naiyo: Int,
    private val kb_hyoji_jokyo: Int,
    private val kb_hyoji_jiki: Int,
    private val fl_postcard: Int? = null,
    private val no_chumon: Long? = null
) : RequestFactory<RequestGetOrderList>() {

    override fun getMethod(): String {
        return "GetOrderList"
    }

    /**
     * Params is filled by position, and most of the values are Int. The order here must therefore
     * match the Params constructor, because swapping two Int values would still compile but would
     * send them under the wrong fields.
     */
    override fun createRequestParam(): RequestGetOrderList {
        return RequestGetOrderList(
            RequestGetOrderList.Params(
                kn_token, page_num, row_per_page, kb_hyoji_tenpo, kb_hyoji_naiyo, kb_hyoji_jokyo,
                kb_hyoji_jiki, fl_postcard, no_chumon
            )
        )
    }

    companion object {
        const val KB_HYOUJI_JOKYO_ALL = 0
        const val KB_HYOJI_JIKI_ALL = 0

        const val FL_POSTCARD_ALL = 0
        const val FL_POSTCARD_ONLY_POSTCARD = 1

        /**
         * 各選択状態を初期値に指定してパラーメータ生成<br>
         * （全履歴取得用）
         *
         * @param kn_token トークン
         */
        fun createAllHistoryParam(kn_token: String): RequestGetOrderList {
            // Asks for page 1 with 99999 rows per page, so up to 99999 orders come back in one
            // page. A 100000th order would fall on page 2, which this helper never builds. The
            // store type is fixed to Family and the other filters to their All values, while
            // fl_postcard and no_chumon stay null.
            return GetOrderListRequestFactory(
                kn_token = kn_token,
                page_num = 1,
                row_per_page = 99999,
                kb_hyoji_tenpo = RequestGetOrderList.Params.KbHyojiTenpo.Family.value,
                kb_hyoji_naiyo = RequestGetOrderList.Params.KbHyojiNaiyo.ALL.value,
                kb_hyoji_jokyo = RequestGetOrderList.Params.KbHyojiJokyo.All.value,
                kb_hyoji_jiki = RequestGetOrderList.Params.KbHyojiJiki.All.value
            ).create()
        }

        const val KB_HYOJI_NAIYO_SATUEIJI = 1
        const val KB_HYOJI_NAIYO_YAKIMASHI = 2
        const val KB_HYOJI_NAIYO_WEB_ORDER = 3
        const val KB_HYOJI_NAIYO_MATIUKE = 4

        /**
         * 指定した選択状態で作成したパラーメータ生成<br>
         * （壁紙）
         *
         * @param kn_token トークン
         * @param page_num ページ数
         * @param row_per_page ページ毎の表示件数
         * @param kb_hyoji_tenpo 店舗タイプ
         * @param kb_hyoji_jokyo 進捗状況
         * @param kb_hyoji_jiki 時期
         */
        fun createWallpaperConditionParam(
            kn_token: String,
            page_num: Int,
            row_per_page: Int,
            kb_hyoji_tenpo: Int,
            kb_hyoji_jokyo: Int,
            kb_hyoji_jiki: Int,
            fl_postcard: Int? = null
        ): RequestGetOrderList {
            // Paging and the store, progress and period filters come from the caller. The content
            // filter is always Wallpaper, and no_chumon stays null.
            return GetOrderListRequestFactory(
                kn_token = kn_token,
                page_num = page_num,
                row_per_page = row_per_page,
                kb_hyoji_tenpo = kb_hyoji_tenpo,
                kb_hyoji_naiyo = RequestGetOrderList.Params.KbHyojiNaiyo.Wallpaper.value,
                kb_hyoji_jokyo = kb_hyoji_jokyo,
                kb_hyoji_jiki = kb_hyoji_jiki,
                fl_postcard = fl_postcard
            ).create()
        }
    }
}
