/*
 * Bundles a LoginUserInfo with notification, delivery, contact and count fields into one immutable
 * value, so equality, copy and toString come from the data class.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

/**
 * Only familyList has a default value: leaving it out gives an empty list, yet null can still be
 * passed, so readers must handle both cases.
 */
data class LoginUserAllInfo(
    val loginUserInfo: LoginUserInfo,
    val qnTotalLogin: Int,
    val kbMailAlert: NotificationType,
    val kjSecretQuestion: String,
    val kbMailSiagari: NotificationType,
    val knMail: String,
    val knMail1: String?,
    val knMail2: String?,
    val knMail3: String?,
    val kbMailMagazine: DeliveryType,
    val flDemoUser: Int,
    val familyList: List<Family>? = listOf(),
    val kbMailAlerPoint: NotificationType,
    val cdOkiniiriTenpo: Int,
    val ymNyukai: String?,
    val kbMailData: NotificationType,
    val kjSecretAnswer: String,
    val noYubin1: String?,
    val ymSaisyuLogin: String,
    val noYubin2: String?,
    val kjJusyo1: String?,
    val kjJusyo2: String?,
    val noTel1: String?,
    val noTel2: String?,
    val noTel3: String?
)
