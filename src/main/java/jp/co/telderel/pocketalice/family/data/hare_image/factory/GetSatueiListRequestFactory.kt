/*
 * Builds the GetSatueiList request parameter from paging, sorting and filter settings, and
 * identifies the caller either by knToken or by an Invitation. With the defaults, a factory built
 * from only a token asks for page 1 with MAX_ROW_PER_PAGE rows, sorted SortDirection.DESC, with
 * FetchType.ALL. kbSort and flOrder are sent as their value property, not as the enum itself.
 * Every filter argument defaults to null and is forwarded as given in both branches.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetSatueiList
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetSatueiListParam
import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType

class GetSatueiListRequestFactory(
        private val knToken: String?,
        private val pageNum: Int = 1,
        private val rowNumPerPage: Int = MAX_ROW_PER_PAGE,
        private val kbSort: SortDirection = SortDirection.DESC,
        private val flOrder: FetchType = FetchType.ALL,
        private val cdKokyaku: String? = null,
        private val ymSatuei: String? = null,
        private val cdTenpo: String? = null,
        private val noSatuei: String? = null,
        private val flNoSyohinList: Int? = null,
        private val invitation: Invitation? = null,
        private val flNoCache: Int? = null
) : RequestFactory<RequestGetSatueiList>() {

    /**
     * The two branches differ only in who is identified: the token, or the invitation fields.
     */
    override fun createRequestParam(): RequestGetSatueiList {
        return RequestGetSatueiList(
                invitation
                        .takeIf { it != null }
                        ?.run {
                            // Inside run, the Invitation is the receiver, so cdInvitation, kjSei,
                            // kjMei and the noTel fields read from it, while pageNum, kbSort and
                            // the other settings still resolve to this factory's properties. The
                            // takeIf check repeats the null test that ?. already makes. kn_token
                            // is forced to null here, so a token passed alongside an invitation is
                            // dropped.
                            RequestGetSatueiListParam(
                                    kn_token = null,
                                    page_num = pageNum,
                                    row_per_page = rowNumPerPage,
                                    kb_sort = kbSort.value,
                                    fl_order = flOrder.value,
                                    cd_kokyaku = cdKokyaku,
                                    ym_satuei = ymSatuei,
                                    cd_tenpo = cdTenpo,
                                    no_satuei = noSatuei,
                                    fl_no_syohin_list = flNoSyohinList,
                                    cd_invitation = cdInvitation,
                                    kj_sei = kjSei,
                                    kj_mei = kjMei,
                                    no_tel1 = noTel1,
                                    no_tel2 = noTel2,
                                    no_tel3 = noTel3,
                                    fl_nocache = flNoCache
                            )
                        }
                        ?: RequestGetSatueiListParam(
                                kn_token = knToken,
                                page_num = pageNum,
                                row_per_page = rowNumPerPage,
                                kb_sort = kbSort.value,
                                fl_order = flOrder.value,
                                cd_kokyaku = cdKokyaku,
                                ym_satuei = ymSatuei,
                                cd_tenpo = cdTenpo,
                                no_satuei = noSatuei,
                                fl_no_syohin_list = flNoSyohinList,
                                cd_invitation = null,
                                kj_sei = null,
                                kj_mei = null,
                                no_tel1 = null,
                                no_tel2 = null,
                                no_tel3 = null,
                                fl_nocache = flNoCache)
        )
    }

    /**
     * The method name is a fixed string, and the constructor settings do not affect it.
     */
    override fun getMethod() = "GetSatueiList"

    /**
     * MAX_ROW_PER_PAGE is the default for rowNumPerPage, so callers that give no page size get
     * every row on the first page.
     */
    companion object {
        // 一度に取得できる最大行数
        const val MAX_ROW_PER_PAGE = 999999999
    }
}
