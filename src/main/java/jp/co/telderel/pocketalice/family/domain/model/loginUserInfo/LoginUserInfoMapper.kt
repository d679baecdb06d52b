/*
 * Converts a member-info API result into domain models. toLoginUserInfo builds the basic profile,
 * and toLogiinAllUserInfo reuses it and adds notification settings, contact fields and the family
 * list. Many null values become defaults such as 0, empty strings or an empty list, while several
 * contact fields stay nullable. A ParseException from the expiry date is passed out to the caller.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

import java.text.ParseException
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetKaiinInfo

class LoginUserInfoMapper {
    companion object {
        /**
         * APIレスポンスのGetKaiinInfoResultをLoginUserInfoに変換する
         */
        @Throws(ParseException::class)
        fun toLoginUserInfo(response: ResponseGetKaiinInfo.Result): LoginUserInfo {
            // Expiry text is read as an eight-digit year, month and day, and text that cannot be
            // parsed raises ParseException.
            val format = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
            // A null member type becomes 0 before FlEsKaiin.of, but kb_hyoji_tenpo is passed to
            // KbHyojiTenpo.of as is, null included.
            return LoginUserInfo(
                flEsKaiin = FlEsKaiin.of(response.fl_es_kaiin ?: 0),
                kjKokyakuSei = response.kj_kokyaku_sei ?: "",
                kjKokyakuMei = response.kj_kokyaku_mei ?: "",
                knKokyakuSei = response.kn_kokyaku_sei ?: "",
                knKokyakuMei = response.kn_kokyaku_mei ?: "",
                ymHareKigen = response.ym_hare_kigen?.let {
                    // Only non-null expiry text is parsed; a null value takes the
                    // DateUtil.maxDate() fallback instead.
                    format.parse(it)
                } ?: DateUtil.maxDate(),
                kbHyojiTenpo = KbHyojiTenpo.of(response.kb_hyoji_tenpo)
            )
        }

        @Throws(ParseException::class)
        fun toLogiinAllUserInfo(response: ResponseGetKaiinInfo.Result): LoginUserAllInfo {
            // The response's display-store category is overridden with NORMAL_ONLY, so this path
            // reports that value whatever kb_hyoji_tenpo holds.
            val loginUserInfo = toLoginUserInfo(response).copy(kbHyojiTenpo = KbHyojiTenpo.NORMAL_ONLY)
            // A null notification code becomes 0, which maps to NONE, while a code outside 0–3
            // (for example 5) makes NotificationType.of throw IllegalArgumentException.
            return LoginUserAllInfo(
                loginUserInfo = loginUserInfo,
                qnTotalLogin = response.qn_total_login ?: 0,
                kbMailAlert = NotificationType.of(response.kb_mail_alert ?: 0),
                kjSecretQuestion = response.kj_secret_question ?: "",
                kbMailSiagari = NotificationType.of(response.kb_mail_siagari ?: 0),
                knMail = response.kn_mail ?: "",
                knMail1 = response.kn_mail1,
                knMail2 = response.kn_mail2,
                knMail3 = response.kn_mail3,
                kbMailMagazine = DeliveryType.of(response.kb_mail_magazine ?: 0),
                flDemoUser = response.fl_demo_user ?: 0,
                familyList = toFamilyList(response.family_list ?: listOf()),
                kbMailAlerPoint = NotificationType.of(response.kb_mail_aler_point ?: 0),
                cdOkiniiriTenpo = response.cd_okiniiri_tenpo ?: 0,
                ymNyukai = response.ym_nyukai,
                kbMailData = NotificationType.of(response.kb_mail_data ?: 0),
                kjSecretAnswer = response.kj_secret_answer ?: "",
                noYubin1 = response.no_yubin1,
                ymSaisyuLogin = response.ym_saisyu_login ?: "",
                noYubin2 = response.no_yubin2,
                kjJusyo1 = response.kj_jusyo1,
                kjJusyo2 = response.kj_jusyo2,
                noTel1 = response.no_tel1,
                noTel2 = response.no_tel2,
                noTel3 = response.no_tel3
            )
        }

        /**
         * API のレスポンスから Family クラスに変換する
         *
         * @param response Family のもと
         */
        fun toFamily(response: ResponseGetKaiinInfo.FamilyListItem): Family {
            return Family.from(response)
        }

        /**
         * API のレスポンスから Family のリストに変換する
         *
         * @param response Family のリストのもと
         */
        fun toFamilyList(response: List<ResponseGetKaiinInfo.FamilyListItem>): List<Family> {
            return toListConvert(response, ::toFamily)
        }

        fun <F, T> toListConvert(from: List<F>, convert: (F) -> T): List<T> {
            // The output keeps the input's order and size, and an empty input returns an empty
            // list without calling convert.
            return from.map { convert(it) }
        }
    }
}
