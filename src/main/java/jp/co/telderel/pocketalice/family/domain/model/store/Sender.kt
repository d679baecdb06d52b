package jp.co.telderel.pocketalice.family.domain.model.store

import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetKaiinInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetSenderInfoResult

/**
 * Only zip code, address, main phone, mail and person are required; every other field defaults to
 * null, so a factory leaves out whatever its source lacks.
 */
data class Sender(
    override val zipCode: ZipCode,
    override val address: Address,
    override val tel: Tel,
    override val mail: Mail,
    override val person: SenderPerson,
    override val tel2: Tel? = null,
    override val jointSignatures: List<JointSignatures>? = null,
    override val anniversary: Anniversary? = null,
    override val anniversarySuffix: AnniversarySuffix? = null,
    override val anniversaryCalendarKind: CalendarKind? = null,
    override val anniversaryDisplaySuffix: AnniversarySuffixGroup? = null,
    val sentenceNengoText: String? = null
) : SenderInterface {
    companion object {
        /**
         * 会員情報から差出人を作る
         */
        fun convertFrom(
            from: ResponseGetKaiinInfo.Result,
            anniversaryCalendarKind: CalendarKind?,
            anniversaryDisplaySuffix: AnniversarySuffixGroup?,
        ): Sender {
            // The member-info response stores zip code and phone number in separate parts, and
            // each null part becomes "". `kj_jusyo2` is passed through unchanged. No second phone,
            // joint signatures or anniversary are set, so those stay null.
            return Sender(
                zipCode = ZipCode(from.no_yubin1 ?: "",from.no_yubin2 ?: ""),
                address = Address(from.kj_jusyo1 ?: "", from.kj_jusyo2),
                tel = Tel(from.no_tel1 ?: "",from.no_tel2 ?: "",from.no_tel3 ?: ""),
                mail = Mail(from.kn_mail ?: ""),
                person = SenderPerson(
                    familyName = from.kj_kokyaku_sei ?: "",
                    firstName = from.kj_kokyaku_mei ?: "",
                    firstNameKana = from.kn_kokyaku_mei ?: "",
                ),
                anniversaryCalendarKind = anniversaryCalendarKind,
                anniversaryDisplaySuffix = anniversaryDisplaySuffix,
            )
        }

        fun convertFrom(
            from: ResponseGetSenderInfoResult,
            anniversaryCalendarKind: CalendarKind?,
            anniversaryDisplaySuffix: AnniversarySuffixGroup?,
        ): Sender {
            val jointSignatures: List<JointSignatures>? = from.renmei_list?.drop(1)?.take(7)?.mapIndexed { index, renmei ->
                JointSignatures(
                    index = index.plus(2),
                    firstName = renmei.kj_mei ?: "",
                    firstNameKana = renmei.kn_mei ?: "",
                    oldName = renmei.kj_kyusei,
                    age = renmei.qn_nenrei,
                    month = renmei.qn_nenrei_tuki
                )
            }
            // A missing `no_yubin` gives `ZipCode.empty()`, not a zip code built from "". This
            // call does not set `jointSignatures`, `anniversary` or `anniversarySuffix`, so all
            // three are null in the result.
            return Sender(
                zipCode = from.no_yubin?.let { ZipCode.from(it) }
                    ?: ZipCode.empty(),
                address = Address(from.kj_jusyo1 ?: "", from.kj_jusyo2, from.kj_jusyo3),
                tel = from.no_tel1?.let {
                    // The phone kind comes from `kb_tel1` and falls back to the `TEL` kind's id.
                    // If `no_tel1` is null, or the parser returns null, the main phone becomes
                    // `Tel.empty()`, so `tel` is never null.
                    Tel.ofStringWithHyphen(
                        value = it,
                        typeId = from.kb_tel1?.toInt() ?: Tel.Companion.Type.TEL.id
                    ) ?: Tel.empty()
                } ?: Tel.empty(),
                mail = Mail(from.kn_mail ?: ""),
                person = SenderPerson(
                    familyName = from.kj_sei ?: "",
                    firstName = from.renmei_list?.firstOrNull()?.kj_mei ?: "",
                    firstNameKana = from.renmei_list?.firstOrNull()?.kn_mei ?: "",
                    age = from.renmei_list?.firstOrNull()?.qn_nenrei?.toInt(),
                    month = from.renmei_list?.firstOrNull()?.qn_nenrei_tuki?.toInt(),
                    oldName = from.renmei_list?.firstOrNull()?.kj_kyusei
                ),
                tel2 = from.no_tel2?.let {
                    // Unlike the main phone, a second number that fails to parse stays null rather
                    // than becoming `Tel.empty()`.
                    Tel.ofStringWithHyphen(
                        value = it,
                        typeId = from.kb_tel2?.toInt() ?: Tel.Companion.Type.TEL.id
                    )
                }, //2本目の電話番号 (携帯など)
                anniversaryCalendarKind = anniversaryCalendarKind,
                anniversaryDisplaySuffix = anniversaryDisplaySuffix,
            )
        }

        /**
         * Memcached から取得したデータを導入する
         */
        fun convertFrom(
            from: SenderInfo,
            anniversaryCalendarKind: CalendarKind?,
            anniversaryDisplaySuffix: AnniversarySuffixGroup?,
        ): Sender {
            // The Memcached variant defaults a missing phone kind to 0 rather than the `TEL` id. A
            // null `kb_kichijitu_suffix` still yields `AnniversarySuffix.of(0)`, so
            // `anniversarySuffix` is set even without stored data.
            return Sender(
                zipCode = ZipCode.from(from.no_yubin ?: ""),
                address = Address(
                    from.kj_jusyo1 ?: "",
                    from.kj_jusyo2 ?: "",
                    from.kj_jusyo3 ?: ""
                ),
                tel = Tel.ofStringWithHyphen(
                    value = from.no_tel1 ?: "",
                    typeId = from.kb_tel1 ?: 0
                ),
                tel2 = from.no_tel2?.let {
                    Tel.ofStringWithHyphen(
                        value = it,
                        typeId = from.kb_tel2 ?: 0
                    )
                },
                mail = Mail(from.kn_mail ?: ""),
                person = SenderPerson(
                    familyName = from.kj_sei ?: "",
                    firstName = from.renmei_list.firstOrNull()?.kj_mei ?: "",
                    firstNameKana = from.renmei_list.firstOrNull()?.kn_mei ?: "",
                    age = from.renmei_list.firstOrNull()?.qn_nenrei ?: null,
                    month = from.renmei_list.firstOrNull()?.qn_nenrei_tuki ?: null,
                    oldName = from.renmei_list.firstOrNull()?.kn_kyusei?.let {
                        // A blank kana old name, such as "  ", is treated as no old name and
                        // stored as null.
                        if (it.isNotBlank()) it else null
                    }
                ),
                jointSignatures = if (from.renmei_list.size > 1) {
                    // Every entry after the first becomes a joint signature, with no upper limit.
                    // For example, a three-entry list gives two signatures. Each one's order comes
                    // from `no_renmei`, or 0 if that is missing. Age and month are converted to
                    // strings. A list with zero or one entry gives null, not an empty list.
                    from.renmei_list.subList(1, from.renmei_list.size).map { renmei ->
                        JointSignatures(
                            index = renmei.no_renmei ?: 0, // ここに連名の順番を格納
                            firstName = renmei.kj_mei ?: "",
                            firstNameKana = renmei.kn_mei ?: "",
                            oldName = renmei.kn_kyusei,
                            age = renmei.qn_nenrei?.toString(),
                            month = renmei.qn_nenrei_tuki?.toString()
                        )
                    }
                } else null,
                anniversary = from.ym_kichijitu?.let { anniversaryAsText ->
                    Anniversary.from(anniversaryAsText)
                },
                anniversarySuffix = AnniversarySuffix.of(from.kb_kichijitu_suffix ?: 0),
                anniversaryCalendarKind = anniversaryCalendarKind,
                anniversaryDisplaySuffix = anniversaryDisplaySuffix,
            )
        }

        /**
         * Memcached から取得したデータを導入する
         */
        fun of(
            senderInfo: SenderInfo
        ): Sender {
            // Reads the same `SenderInfo` fields as `convertFrom(SenderInfo, …)`, with three
            // differences. Calendar kind and display suffix stay null. A blank old name is kept as
            // it is. A missing `kb_kichijitu_suffix` leaves `anniversarySuffix` null instead of
            // using suffix 0.
            return with(senderInfo) {
                Sender(
                    zipCode = ZipCode.from(no_yubin ?: ""),
                    address = Address(
                        kj_jusyo1 ?: "",
                        kj_jusyo2 ?: "",
                        kj_jusyo3 ?: ""
                    ),
                    tel = Tel.ofStringWithHyphen(
                        value = no_tel1 ?: "",
                        typeId = kb_tel1 ?: 0
                    ),
                    tel2 = no_tel2?.let{
                        Tel.ofStringWithHyphen(
                            value = it,
                            typeId = kb_tel2 ?: 0)
                    },
                    mail = Mail(kn_mail ?: ""),
                    person = SenderPerson(
                        familyName = kj_sei ?: "",
                        firstName = renmei_list.firstOrNull()?.kj_mei ?: "",
                        firstNameKana = renmei_list.firstOrNull()?.kn_mei ?: "",
                        age = renmei_list.firstOrNull()?.qn_nenrei,
                        month = renmei_list.firstOrNull()?.qn_nenrei_tuki,
                        oldName = renmei_list.firstOrNull()?.kn_kyusei
                    ),
                    jointSignatures = if (renmei_list.size > 1) {
                        renmei_list.subList(1, renmei_list.size).map { renmei ->
                            JointSignatures(
                                index = renmei.no_renmei ?: 0,
                                firstName = renmei.kj_mei ?: "",
                                firstNameKana = renmei.kn_mei ?: "",
                                oldName = renmei.kn_kyusei,
                                age = renmei.qn_nenrei?.toString(),
                                month = renmei.qn_nenrei_tuki?.toString()
                            )
                        }
                    } else null,
                    anniversary = ym_kichijitu?.let { anniversaryAsText ->
                        Anniversary.from(anniversaryAsText)
                    },
                    anniversarySuffix = kb_kichijitu_suffix?.let{ AnniversarySuffix.of(it.toInt()) }
                )
            }
        }

        /**
         * A blank sender that keeps only the calendar kind and display suffix given by the caller.
         * Every other property is an empty value or null, and each getter builds a new instance on
         * every read.
         */
        class Empty(
            override val anniversaryCalendarKind: CalendarKind?,
            override val anniversaryDisplaySuffix: AnniversarySuffixGroup?,
        ) : SenderInterface {
            override val zipCode: ZipCode
                get() = ZipCode("", "")
            override val address: Address
                get() = Address("", "","")
            /**
             * The placeholder phone is empty and has the `NOT_PRINT` kind.
             */
            override val tel: Tel
                get() = Tel("", "", "", Tel.Companion.Type.NOT_PRINT)
            override val mail: Mail
                get() = Mail("")
            override val tel2: Tel?
                get() = null
            override val person: SenderPerson
                get() = SenderPerson("","","")
            override val jointSignatures: List<JointSignatures>?
                get() = null
            override val anniversary: Anniversary?
                get() = null
            override val anniversarySuffix: AnniversarySuffix?
                get() = null
        }
    }
}
