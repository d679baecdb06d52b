/*
 * Converts a raw Syohin record, whose fields arrive as strings, into a typed SyohinModel: each
 * numeric field is parsed, the sale date is parsed strictly, and the two order flags are mapped
 * through AdditionalOrderFlag.of. Each photo entry is converted by SyohinPhotoModel using the
 * shot-level identifiers and photo list passed in by the caller. Any field that fails to convert
 * stops the whole conversion with an IllegalArgumentException that names the field, its raw value
 * and the Syohin class, with the original exception as its cause.
 */
package jp.co.telderel.pocketalice.family.domain.model.photo_history

import java.io.Serializable
import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.hare_image.entity.Syohin
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.AdditionalOrderFlag

/**
 * Typed form of one Syohin record; photoList holds converted photo entries in the order of the
 * source list, and cdHagakiSyohin is nullable.
 */
data class SyohinModel(
    val kbSiji: Int,
    val noDenpyo: Int,
    val noGyo: Int,
    val ymUriage: Date,
    val kjSyohin: String,
    val qnSu: Int,
    val cdSyohin: Int,
    val cdSize: Int,
    val flAddOrder: AdditionalOrderFlag,
    val flCopyOrder: AdditionalOrderFlag,
    val photoList: ArrayList<SyohinPhotoModel>,
    val cdHagakiSyohin: Int?,
) : Serializable {
    companion object {
        /**
         * Fields are converted one at a time in declaration order, so the first bad field is the
         * one reported and later fields are not checked.
         */
        fun getSyohinModelFromSyohin(
            ymSatuei: String,
            noSatuei: String,
            cdKokyaku: String,
            syohin: Syohin,
            photoModelList: List<PhotoModel>
        ): SyohinModel {
            // Fully qualified class name, used only to tag the error messages below.
            val name = Syohin::class.java.name
            // A blank or non-numeric value such as "12a" makes toInt throw NumberFormatException,
            // which is rethrown as IllegalArgumentException; the same pattern repeats for each
            // numeric field.
            val kb_siji = try {
                syohin.kb_siji.toInt()
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: kb_siji = ${syohin.kb_siji} of $name", e)
            }

            val no_denpyo = try {
                syohin.no_denpyo.toInt()
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: no_denpyo = ${syohin.no_denpyo} of $name", e)
            }

            val no_gyo = try {
                syohin.no_gyo.toInt()
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: no_gyo = ${syohin.no_gyo} of $name", e)
            }

            // Strict parsing rejects impossible days, such as day 31 of a 30-day month, instead of
            // rolling them into the next month; the yyyyMMdd pattern needs eight digits in that
            // order.
            val ym_uriage = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").also { it.isLenient = false }
                .let { parser ->
                    try {
                        parser.parse(syohin.ym_uriage)
                    } catch (e : Exception) {
                        throw IllegalArgumentException("invalid argument: ym_uriage = ${syohin.ym_uriage} of $name", e)
                    }
                }

            // Taken as is, with no check or conversion.
            val kj_syohin = syohin.kj_syohin

            val qn_su = try {
                syohin.qn_su.toInt()
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: qn_su = ${syohin.qn_su} of $name", e)
            }

            val cd_syohin = try {
                syohin.cd_syohin.toInt()
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: cd_syohin = ${syohin.cd_syohin} of $name", e)
            }

            val cd_size = try {
                syohin.cd_size.toInt()
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: cd_size = ${syohin.cd_size} of $name", e)
            }

            // The flag is parsed as an integer and then mapped; a failure in either step,
            // including any exception thrown by AdditionalOrderFlag.of, is reported as a bad
            // fl_add_order.
            val fl_add_order = try {
                AdditionalOrderFlag.of(syohin.fl_add_order.toInt())
            } catch(e: Exception) {
                throw IllegalArgumentException("invalid argument: fl_add_order = ${syohin.fl_add_order} of $name", e)
            }

            val fl_copy_order = try {
                AdditionalOrderFlag.of(syohin.fl_copy_order.toInt())
            } catch(e: Exception) {
                throw IllegalArgumentException("invalid argument: fl_copy_order = ${syohin.fl_copy_order} of $name", e)
            }

            // Each photo entry gets the same ymSatuei, noSatuei, cdKokyaku and photoModelList, so
            // all photos of one item share those identifiers.
            val photo_list = syohin.photo_list.map {
                SyohinPhotoModel.getSyohinPhotoModelFromSyohinPhoto(
                    ymSatuei = ymSatuei,
                    noSatuei = noSatuei,
                    cdKokyaku = cdKokyaku,
                    syohinPhoto = it,
                    photoModelList = photoModelList
                )
            }

            // Passed through unchanged and may be null.
            val cd_hagaki_syohin = syohin.cd_hagaki_syohin

            // photo_list is copied into a new ArrayList because the field is declared as ArrayList
            // while map returns a List.
            return SyohinModel(
                kbSiji = kb_siji,
                noDenpyo = no_denpyo,
                noGyo = no_gyo,
                ymUriage = ym_uriage,
                kjSyohin = kj_syohin,
                qnSu = qn_su,
                cdSyohin = cd_syohin,
                cdSize = cd_size,
                flAddOrder = fl_add_order,
                flCopyOrder = fl_copy_order,
                photoList = ArrayList(photo_list),
                cdHagakiSyohin = cd_hagaki_syohin
            )
        }
    }
}
