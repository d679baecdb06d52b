/*
 * Carries one invitation: its code, the invitee's name and three-part phone number, optional
 * inviter details and an optional expiry date. It can be passed between Android components as a
 * Parcel or serialized. The Parcel constructor and writeToParcel must keep the same field order,
 * and the CREATOR companion rebuilds instances from a Parcel.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

/**
 * isExpired is declared in the class body, so it stays out of the generated equals and copy and
 * out of the Parcel; it is recomputed against today whenever an instance is built, and a null
 * ymHareKigen gives false.
 */
data class Invitation(
    // 招待コード
    val cdInvitation: String,
    // 本人漢字姓
    val kjSei: String,
    // 本人漢字名
    val kjMei: String,
    // 本人電話番号頭
    val noTel1: String,
    // 本人電話番号中
    val noTel2: String,
    // 本人電話番号末尾
    val noTel3: String,
    //招待者会員コード
    val invitationCdKaiin: String? = null,
    //招待者漢字姓
    val invitationKjSei: String? = null,
    //招待者漢字名
    val invitationKjMei: String? = null,
    //ハレ着有効期限
    val ymHareKigen: Date? = null,
    // 有効/無効(空招待コード)
    val isEmpty: Boolean = false
) : Serializable, Parcelable {
    // 有効期限切れフラグ
    val isExpired: Boolean = ymHareKigen?.let { DateUtil.isBeforeToday(it) } ?: false

    /**
     * Reads values in the exact order writeToParcel wrote them; the final byte becomes isEmpty
     * when it is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readByte() != 0.toByte()
    )

    /**
     * Checks only the length: any code of exactly 12 characters passes.
     */
    fun isValidCdInvitation(): Boolean = cdInvitation.length == CD_INVITATION_LENGTH

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cdInvitation)
        dest.writeString(kjSei)
        dest.writeString(kjMei)
        dest.writeString(noTel1)
        dest.writeString(noTel2)
        dest.writeString(noTel3)
        dest.writeString(invitationCdKaiin)
        dest.writeString(invitationKjSei)
        dest.writeString(invitationKjMei)
        dest.writeSerializable(ymHareKigen)
        // The Boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(if (isEmpty) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Invitation> {
        const val CD_INVITATION_LENGTH = 12
        override fun createFromParcel(parcel: Parcel): Invitation {
            return Invitation(parcel)
        }

        override fun newArray(size: Int): Array<Invitation?> {
            return arrayOfNulls(size)
        }
    }
}
