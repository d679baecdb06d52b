/*
 * Turns a raw Satuei record into a serializable SatueiModel and gives each model a text tag. The
 * factory parses the date, the numeric codes and the order flags first, and turns any parse
 * failure into an IllegalArgumentException that names the bad field. It then builds the photo
 * models, and after that the product models, which receive the finished photo list. Both privilege
 * fields are left null by the factory, so they can only be filled in later through their var
 * setters.
 */
package jp.co.telderel.pocketalice.family.domain.model.photo_history

import java.io.Serializable
import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.hare_image.entity.Satuei
import jp.co.telderel.pocketalice.family.domain.model.privilege.DataOrderPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.OrderFlag
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.OrderedFlag

/**
 * The Int and enum fields hold parsed values, while the string fields keep the raw record text,
 * apart from kjTenpo, which the factory fills with an empty string when the source is null.
 */
data class SatueiModel(
    val ymSatuei: Date,
    val cdTenpo: Int, // 支持店コード
    var kjTenpo: String, // 支持店漢字名称
    val noSatuei: Int,
    val cdKokyaku: String,
    var kjSatueiSyosai: String,
    val flCdOrder: OrderFlag, // CD注文
    val flDownloadOrder: OrderFlag,// ダウンロード注文
    val flNewDownloadOrder: OrderFlag,// 新ダウンロード注文
    val flOrdered: OrderedFlag, // 注文済み

    var dataOrderPrivilege: DataOrderPrivilege? = null,
    var myHistoryPrivilege: MyHistoryPrivilege? = null,

    val photoList: List<PhotoModel>,
    val syohinList: ArrayList<SyohinModel>
) : Serializable {

    companion object {
        @Throws(IllegalArgumentException::class)
        fun getSatueiModel(satuei: Satuei): SatueiModel {

            // The class name is used only in the exception messages below, to show which record
            // type the bad value came from.
            val objectClassName = Satuei::class.java.name

            val sdf = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
            // With lenient parsing off, a month or day out of range is rejected instead of being
            // rolled into the next month or year.
            sdf.isLenient = false
            // parse 失敗時は IllegalArgumentExceptionをスローする
            val ymSateiDate: Date = try {
                // Every exception is caught, ParseException included, and rethrown with the raw
                // value and the original exception attached as its cause.
                sdf.parse(satuei.ym_satuei)
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "invalid argument: ym_satuei = ${satuei.ym_satuei} of $objectClassName",
                    e
                )
            }
            // 支店コードをIntに変換する
            val cdTenpoInt = try {
                // NumberFormatException is already an IllegalArgumentException, so rewrapping it
                // only adds the field name to the message; for example, "12a" fails here and the
                // message reports cd_tenpo = 12a.
                Integer.parseInt(satuei.cd_tenpo)
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "invalid argument: cd_tenpo = ${satuei.cd_tenpo} of $objectClassName",
                    e
                )
            }
            // 撮影NOをIntに変換する
            val noSateiInt = try {
                Integer.parseInt(satuei.no_satuei)
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "invalid argument: no_satuei = ${satuei.no_satuei} of $objectClassName",
                    e
                )
            }
            // CD注文フラグ
            val flCdOrderEnum = try {
                // A failure in either the integer parse or OrderFlag.of is reported under this one
                // field name.
                OrderFlag.of(Integer.parseInt(satuei.fl_cd_order))
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "invalid argument: fl_cd_order = ${satuei.fl_cd_order} of $objectClassName", e
                )
            }
            // DL購入フラグ
            val flDlOrderEnum = try {
                OrderFlag.of(Integer.parseInt(satuei.fl_download_order))
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "invalid argument: fl_download_order = ${satuei.fl_download_order} of $objectClassName",
                    e
                )
            }
            // NEW DL購入フラグ
            val flNewDlOrderEnum = try {
                OrderFlag.of(
                    Integer.parseInt(satuei.fl_new_download_order)
                )
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "invalid argument: fl_new_download_order = ${satuei.fl_new_download_order} of $objectClassName",
                    e
                )
            }
            // 購入済みフラグ
            val flOrderedEnum = try {
                OrderedFlag.of(Integer.parseInt(satuei.fl_ordered))
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "invalid argument: fl_ordered = ${satuei.fl_ordered} of $objectClassName",
                    e
                )
            }

            // 撮影情報に紐づく写真情報リスト
            val photoList: MutableList<PhotoModel> = mutableListOf()
            // Photos are converted in source order, using the raw ym_satuei and no_satuei strings
            // rather than the values parsed above.
            for (photo in satuei.photo_list) {
                val photoModel = PhotoModel.getPhotoModelFromPhoto(
                    ymSatuei = satuei.ym_satuei,
                    noSatuei = satuei.no_satuei,
                    cdKokyaku = satuei.cd_kokyaku,
                    photo = photo
                )
                photoList.add(photoModel)
            }

            // 撮影情報に紐づく商品情報リスト
            val syohinArrayList: ArrayList<SyohinModel> = arrayListOf()
            for (syohin in satuei.syohin_list) {
                // This loop has to run after the photo loop, because each product is built against
                // the complete photo list.
                val syohinModel = SyohinModel.getSyohinModelFromSyohin(
                    ymSatuei = satuei.ym_satuei,
                    noSatuei = satuei.no_satuei,
                    cdKokyaku = satuei.cd_kokyaku,
                    syohin = syohin,
                    photoModelList = photoList
                )
                syohinArrayList.add(syohinModel)
            }

            // Inside this initializer, satuei still refers to the method parameter, because the
            // new local variable is not yet in scope there.
            val satuei = SatueiModel(
                ymSatuei = ymSateiDate,
                cdTenpo = cdTenpoInt,
                kjTenpo = satuei.kj_tenpo ?: "",
                noSatuei = noSateiInt,
                cdKokyaku = satuei.cd_kokyaku,
                kjSatueiSyosai = satuei.kj_satuei_syosai,
                flCdOrder = flCdOrderEnum,
                flDownloadOrder = flDlOrderEnum,
                flNewDownloadOrder = flNewDlOrderEnum,
                flOrdered = flOrderedEnum,

                photoList = photoList,
                syohinList = syohinArrayList
            )

            return satuei
        }

    }

    /**
     * TAGを取得する
     * @return String
     */
    fun getTag(): String {
        // ymSatuei is rendered with Date.toString, which is not the yyyyMMdd form. For example,
        // codes 12 and 3 with customer "K1" give "<date text>-12-3-K1".
        return "$ymSatuei-$cdTenpo-$noSatuei-$cdKokyaku"
    }
}
