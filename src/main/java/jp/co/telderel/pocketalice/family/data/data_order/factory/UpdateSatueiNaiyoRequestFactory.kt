/*
 * Builds the UpdateSatueiNaiyo request from six constructor values. createRequestParam turns the
 * numeric and date values into strings, fills RequestUpdateSatueiNaiyoParam by name and wraps it.
 */
package jp.co.telderel.pocketalice.family.data.data_order.factory

import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestUpdateSatueiNaiyo
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestUpdateSatueiNaiyoParam

/**
 * 撮影内容をデータオーダー側に登録するリクエスト
 */
class UpdateSatueiNaiyoRequestFactory(
    private val knToken: String,
    private val cdTenpo: Int,
    private val cdKokyaku: String,
    private val noSatuei: Int,
    private val ymSatuei: Date,
    private val kjNaiyo: String
) : RequestFactory<RequestUpdateSatueiNaiyo>() {

    override fun getMethod(): String = "UpdateSatueiNaiyo"

    override fun createRequestParam(): RequestUpdateSatueiNaiyo {
        // cdTenpo and noSatuei become plain decimal strings, so 12 becomes "12". ymSatuei is
        // formatted with the yyyyMMdd pattern through the formatter DateUtil returns, which gives
        // an eight-digit year-month-day string. The named arguments tie each value to its
        // snake_case field, so reordering them here cannot swap fields.
        val param = RequestUpdateSatueiNaiyoParam(
            kn_token = knToken,
            cd_tenpo = cdTenpo.toString(),
            cd_kokyaku = cdKokyaku,
            no_satuei = noSatuei.toString(),
            ym_satuei = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(ymSatuei),
            kj_naiyo = kjNaiyo
        )
        return RequestUpdateSatueiNaiyo(param)
    }

}
