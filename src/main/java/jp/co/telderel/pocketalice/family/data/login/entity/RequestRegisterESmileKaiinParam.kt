/*
 * Holds the inputs of one registration request as an immutable value. Every property is a
 * read-only nullable val, so any field may be null when the object is built. Because it is a data
 * class, equals, hashCode, toString and copy all work on the values of all nineteen properties.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * The constructor takes nineteen parameters, with runs of the same type side by side (no_tel1 to
 * no_tel3, the five kb_mail_ Int? values, kn_mail1 to kn_mail3). Swapping two of them in a
 * positional call still compiles, so named arguments keep them apart.
 */
data class RequestRegisterESmileKaiinParam(val kn_mail: String?,
                                           val kn_password: String?,
                                           val cd_kaiin: Int?,
                                           val cd_kokyaku: Int?,
                                           val no_toiawase: Int?,
                                           val cd_tenpo: Int?,
                                           val no_tel1: String?,
                                           val no_tel2: String?,
                                           val no_tel3: String?,
                                           val kb_mail_magazine: Int?,
                                           val kb_mail_siagari: Int?,
                                           val kb_mail_data: Int?,
                                           val kb_mail_alert: Int?,
                                           val kb_mail_alert_point: Int?,
                                           val kn_mail1: String?,
                                           val kn_mail2: String?,
                                           val kn_mail3: String?,
                                           val kj_secret_question: String?,
                                           val kj_secret_answer: String?)
