package jp.co.telderel.pocketalice.family.data.hare_image.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetSatueiList
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetSatueiListParam
import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType

/**
 * Builds the GetSatueiList request. The defaults ask for page 1 with MAX_ROW_PER_PAGE rows, DESC
 * sort and FetchType.ALL.
 */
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

    override fun createRequestParam(): RequestGetSatueiList {
        return RequestGetSatueiList(
                invitation
                        .takeIf { it != null }
                        ?.run {
                            RequestGetSatueiListParam(
                                    knToken = null,
                                    noPage = pageNum,
                                    kbCount = rowNumPerPage,
                                    kbSort = kbSort.value,
                                    flOrder = flOrder.value,
                                    cdKokyaku = cdKokyaku,
                                    ymSatuei = ymSatuei,
                                    cdTenpo = cdTenpo,
                                    noSatuei = noSatuei,
                                    flNoSyohinList = flNoSyohinList,
                                    cdInvitation = cdInvitation,
                                    kjSei = kjSei,
                                    kjMei = kjMei,
                                    noTel1 = noTel1,
                                    noTel2 = noTel2,
                                    noTel3 = noTel3,
                                    flNoCache = flNoCache
                            )
                        }
                        ?: RequestGetSatueiListParam(
                                knToken = knToken,
                                noPage = pageNum,
                                kbCount = rowNumPerPage,
                                kbSort = kbSort.value,
                                flOrder = flOrder.value,
                                cdKokyaku = cdKokyaku,
                                ymSatuei = ymSatuei,
                                cdTenpo = cdTenpo,
                                noSatuei = noSatuei,
                                flNoSyohinList = flNoSyohinList,
                                cdInvitation = null,
                                kjSei = null,
                                kjMei = null,
                                noTel1 = null,
                                noTel2 = null,
                                noTel3 = null,
                                flNoCache = flNoCache)
        )
    }

    override fun getMethod() = "GetSatueiList"

    companion object {
        // 一度に取得できる最大行数
        const val MAX_ROW_PER_PAGE = 999999999
    }
}
