/*
 * Turns event-day and member-addition responses into Anniversary objects and wraps them in
 * Anniversaries. Event days carry a yyyyMMdd date string that is parsed in the Japan-specific
 * format from DateUtil, together with a push flag. Member-addition items carry only a day offset,
 * from which the date is derived later. The list methods call the single-item methods for each
 * element.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

import java.text.ParseException
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseGetEventDay
import jp.co.telderel.pocketalice.family.data.member_addition.entitiy.ResponseMemberAddition

class AnniversaryMapper @Inject constructor() {

    /**
     * レスポンスからドメインモデルに変換
     */
    @Throws(ParseException::class)
    fun toEventAnniversary(responseGetEventDay: ResponseGetEventDay.Eventday): EventAnniversary {

        // 日付
        val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
        // A string that does not match yyyyMMdd throws ParseException, which is declared for
        // callers.
        val parseDate = simpleDateFormatInJapan.parse(responseGetEventDay.ym_kinenbi)

        return EventAnniversary(
            name = responseGetEventDay.kj_name,
            anniversaryDate = parseDate,
            pushNotification = PushNotification.of(responseGetEventDay.fl_push_tuuti)
        )
    }

    /**
     * レスポンスからドメインモデルに変換
     */
    @Throws(ParseException::class)
    fun toEventAnniversaries(responseGetEventDayList: List<ResponseGetEventDay.Eventday>): Anniversaries {
        val eventAnniversaries = mutableListOf<Anniversary>()
        // Conversion stops at the first failing element, so no partial list is returned.
        responseGetEventDayList.forEach { it ->
            eventAnniversaries.add(toEventAnniversary(it))
        }
        return Anniversaries(eventAnniversaries)
    }

    /**
     * レスポンスからドメインモデルに変換
     */
    fun toMemberAdditionalInfoAnniversary(responseMemberAddition: ResponseMemberAddition.EventDayListItem): Anniversary {

        return MemberAdditionalInfoAnniversary(
            responseMemberAddition.kj_name,
            responseMemberAddition.days
        )
    }

    /**
     * レスポンスからドメインモデルに変換
     */
    fun toMemberAdditionalInfoAnniversaries(responseMemberAdditionList: List<ResponseMemberAddition.EventDayListItem>?): Anniversaries {

        val memberAdditionalInfoAnniversaries = responseMemberAdditionList.toListConvert(::toMemberAdditionalInfoAnniversary)
        // When the conversion gives null, the result falls back to an empty Anniversaries.
        return Anniversaries(memberAdditionalInfoAnniversaries?.toMutableList() ?: mutableListOf())
    }


}
