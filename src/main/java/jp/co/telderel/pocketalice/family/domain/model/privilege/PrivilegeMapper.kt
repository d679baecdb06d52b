/*
 * Converts data-order, my-history and photo-download response entities into domain privilege
 * models. Where a mapper reads ym_satuei, it parses it with the "yyyyMMdd" formatter from
 * DateUtil. The list mappers call the single-item mappers in input order. A ParseException from
 * any element ends the whole call, and no partial list is returned.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

import java.text.ParseException
import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseDataOrderKenri
import jp.co.telderel.pocketalice.family.data.kenri.my_history.entity.ResponseMyHistoryKenri
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.ResponsePhotoDownloadKenri
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseHareInfo

class PrivilegeMapper {
    companion object {
        @Throws(ParseException::class)
        fun toDataOrderPrivilege(responseDataOrderAcceptKenri: ResponseDataOrderKenri.AcceptKenri): DataOrderPrivilege {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // between callers.
            val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
            val shopOrderCode = responseDataOrderAcceptKenri.cd_tenpo
            // Throws ParseException when the text does not start with a value matching yyyyMMdd.
            val takeDate = simpleDateFormatInJapan.parse(responseDataOrderAcceptKenri.ym_satuei)
            val placeCode = responseDataOrderAcceptKenri.no_satuei
            val dpPrice = responseDataOrderAcceptKenri.qn_tensu
            // The accepted response is not read for a status, so every accepted kenri gets
            // KbRiyo.ACCEPT and 0 as the second UnavailableInfo value.
            val acceptStatus = KbRiyo.ACCEPT
            return DataOrderPrivilege(shopOrderCode, takeDate, placeCode, dpPrice,
                    DataOrderPrivilege.UnavailableInfo(acceptStatus, 0))
        }

        @Throws(ParseException::class)
        fun toDataOrderPrivilege(responseDataOrderNoAcceptKenri: ResponseDataOrderKenri.NoAcceptKenri): DataOrderPrivilege {
            val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
            val shopOrderCode = responseDataOrderNoAcceptKenri.cd_tenpo
            val takeDate = simpleDateFormatInJapan.parse(responseDataOrderNoAcceptKenri.ym_satuei)
            val placeCode = responseDataOrderNoAcceptKenri.no_satuei
            val dpPrice = responseDataOrderNoAcceptKenri.qn_tensu
            val acceptStatus = KbRiyo.of(responseDataOrderNoAcceptKenri.kb_riyo)
            // If riyo_syosai_info is null, or its qn_nissu_riyo is null, the value falls back to
            // 0.
            val lastUseMinutesAgo = responseDataOrderNoAcceptKenri.riyo_syosai_info?.qn_nissu_riyo ?: 0
            return DataOrderPrivilege(shopOrderCode, takeDate, placeCode, dpPrice,
                    DataOrderPrivilege.UnavailableInfo(acceptStatus, lastUseMinutesAgo))
        }

        @Throws(ParseException::class)
        fun toDataOrderPrivilegeList(responseDataOrderAcceptKenriList: List<ResponseDataOrderKenri.AcceptKenri>): List<DataOrderPrivilege> {
            // Returns a new list in input order, and an empty input gives an empty list. Overload
            // resolution by argument type sends each element to the AcceptKenri mapper.
            val result = mutableListOf<DataOrderPrivilege>()
            responseDataOrderAcceptKenriList.forEach {
                result.add(PrivilegeMapper.toDataOrderPrivilege(it))
            }
            return result
        }

        @Throws(ParseException::class)
        fun toDataOrderPrivilegeListFromNoAcceptKenri(responseDataOrderAcceptKenriList: List<ResponseDataOrderKenri.NoAcceptKenri>): List<DataOrderPrivilege> {
            // Same as the accepted-list mapper, but each element goes to the NoAcceptKenri
            // overload, so every element keeps its own kb_riyo status.
            val result = mutableListOf<DataOrderPrivilege>()
            responseDataOrderAcceptKenriList.forEach {
                result.add(PrivilegeMapper.toDataOrderPrivilege(it))
            }
            return result
        }

        @Throws(ParseException::class)
        fun toMyHistoryPrivilege(responseMyHistoryKenri: ResponseMyHistoryKenri.Kenri): MyHistoryPrivilege {
            val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")

            // Every field except ym_satuei is copied unchanged, and only the shooting date is
            // parsed.
            val shopOrderCode = responseMyHistoryKenri.cd_tenpo
            val takeDate = simpleDateFormatInJapan.parse(responseMyHistoryKenri.ym_satuei)
            val placeCode = responseMyHistoryKenri.no_satuei
            val shipmentCategory = responseMyHistoryKenri.kb_siji
            val slip = responseMyHistoryKenri.no_denpyo
            val category = responseMyHistoryKenri.no_gyo
            val price = responseMyHistoryKenri.qn_tensu
            val itemCode = responseMyHistoryKenri.cd_syohin
            val stockNumberUniquePer1Photo = responseMyHistoryKenri.cd_sku

            return MyHistoryPrivilege(shopOrderCode, takeDate, placeCode, shipmentCategory,
                    slip, category, price, itemCode, stockNumberUniquePer1Photo)
        }

        @Throws(ParseException::class)
        fun toMyHistoryPrivilegeList(responseMyHistoryKenriList: List<ResponseMyHistoryKenri.Kenri>): List<MyHistoryPrivilege> {
            // Fails on the first element whose ym_satuei cannot be parsed.
            val result = mutableListOf<MyHistoryPrivilege>()
            responseMyHistoryKenriList.forEach {
                result.add(PrivilegeMapper.toMyHistoryPrivilege(it))
            }
            return result
        }


        fun toFirstTimeMemberShipPrivilege(responsePhotoDownloadKenri: ResponsePhotoDownloadKenri.Result): FirstTimeMemberShipPrivilege {
            // No date is parsed here, so unlike the other mappers this one declares no
            // ParseException.
            return FirstTimeMemberShipPrivilege(KbUseNyukaiTokuten.of(responsePhotoDownloadKenri.kb_use_nyukai_tokuten))
        }

        @Throws(ParseException::class)
        fun toStandByPictureDownloadDatePrivilege(responsePhotoDownloadKenri: ResponsePhotoDownloadKenri.TenpoKenriListItem): StandByPictureDownloadDatePrivilege {
            val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")

            // Only ym_satuei and kb_use are read from the item, and all other fields of the list
            // item are ignored.
            val takeDate = simpleDateFormatInJapan.parse(responsePhotoDownloadKenri.ym_satuei)
            val use = KbUse.of(responsePhotoDownloadKenri.kb_use)
            return StandByPictureDownloadDatePrivilege(takeDate, use)
        }

        @Throws(ParseException::class)
        fun toPrivilegeCollection(responsePhotoDownloadKenri: ResponsePhotoDownloadKenri.Result): List<StandByPictureDownloadDatePrivilege> {
            // A null tenpo_kenri_list skips the forEach, so the result is an empty list rather
            // than an error.
            val result = mutableListOf<StandByPictureDownloadDatePrivilege>()
            responsePhotoDownloadKenri.tenpo_kenri_list?.forEach {
                result.add(PrivilegeMapper.toStandByPictureDownloadDatePrivilege(it))
            }
            return result
        }

        /**
         * A shop's privilege of one visit, with the photos received with it (none while unused).
         */
        @Throws(ParseException::class)
        fun toShopPrivilegeModel(from: ResponsePhotoDownloadKenri.TenpoKenriListItem): ShopPrivilegeModel {
            val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
            // A null no_satuei becomes 0. A null syohin_info or photo_list gives an empty photo
            // list. ym_satuei is passed twice, once parsed to a Date and once as the raw string.
            return ShopPrivilegeModel(from.no_satuei ?: 0,
                    toPrivilegeHareImageInfoList(from.syohin_info?.photo_list.orEmpty().map { it.hare_info }),
                    simpleDateFormatInJapan.parse(from.ym_satuei), from.ym_satuei, from.cd_tenpo, from.kb_use)
        }

        /**
         * cd_syohin is always null for this source. The ResponseHareInfo overload below copies it
         * instead.
         */
        fun toPrivilegeHareImageInfo(from: ResponsePhotoDownloadKenri.HareInfo): PrivilegeHareImageInfo = from.let {
            PrivilegeHareImageInfo(no_koma = it.no_koma, no_studio = it.no_studio, no_satuei = it.no_satuei,
                    cd_kokyaku = it.cd_kokyaku, no_dp = it.no_dp, cd_tenpo = it.cd_tenpo, ym_satuei = it.ym_satuei,
                    cd_syohin = null)
        }

        /**
         * Copies all eight fields one to one, including cd_syohin.
         */
        fun toPrivilegeHareImageInfo(from: ResponseHareInfo): PrivilegeHareImageInfo = from.let {
            PrivilegeHareImageInfo(no_koma = it.no_koma, no_studio = it.no_studio, no_satuei = it.no_satuei,
                    cd_kokyaku = it.cd_kokyaku, no_dp = it.no_dp, cd_tenpo = it.cd_tenpo, ym_satuei = it.ym_satuei,
                    cd_syohin = it.cd_syohin)
        }

        fun toPrivilegeHareImageInfoList(from: List<ResponsePhotoDownloadKenri.HareInfo>): List<PrivilegeHareImageInfo> {
            // If toListConvert yields null, the caller still gets an empty list.
            return from.toListConvert { toPrivilegeHareImageInfo(it) } ?: mutableListOf()
        }
    }
}
