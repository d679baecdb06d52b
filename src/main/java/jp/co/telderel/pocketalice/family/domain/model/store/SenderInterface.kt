package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * The name, zip code, address, phone and mail are always there (empty values such as
 * ZipCode.empty() or Tel.empty() when unknown); the second phone, joint signatures and anniversary
 * are null when absent.
 */
interface SenderInterface {

    val person: SenderPerson
    val zipCode: ZipCode
    val address: Address
    val tel: Tel
    val tel2: Tel?
    val mail: Mail
    val jointSignatures: List<JointSignatures>?
    val anniversary: Anniversary?
    val anniversarySuffix: AnniversarySuffix?
    val anniversaryDisplaySuffix: AnniversarySuffixGroup?
    val anniversaryCalendarKind: CalendarKind?

}
