package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * Every member is non-null, so implementers supply empty values such as ZipCode.empty() or
 * Tel.empty() instead of null.
 */
interface SenderInterface {

    val person: SenderPerson
    val zipCode: ZipCode
    val address: Address
    val tel: Tel
    val tel2: Tel
    val mail: Mail
    val jointSignatures: List<JointSignatures>
    val anniversary: Anniversary
    val anniversarySuffix: AnniversarySuffix
    val anniversaryDisplaySuffix: AnniversarySuffixGroup
    val anniversaryCalendarKind: CalendarKind

}
