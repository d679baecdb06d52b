/*
 * Looks up stored images of one picture type whose cdInvitation belongs to one of the given
 * invitation members, narrowed by image direction when one is supplied. Matches are returned as
 * HareImageInfo values through HareImageMapper.toHareImageInfoWithoutImageData.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.mapper.hare_image.HareImageMapper
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

internal class FetchAvailableInvitationImagePictureIdByImageDirection(
    private val pictureType: PictureType,
    private val invitationMemberInfos: List<InvitationMemberInfo>,
    private val imageDirection: ImageDirectionType?
): (Realm) -> List<HareImageInfo> {
    override fun invoke(realm: Realm): List<HareImageInfo> {
        // Only each member's cdInvitation is used, and duplicate codes just repeat inside the `in`
        // list.
        val query = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", "${pictureType.value}")
            .and()
            .`in`("cdInvitation", invitationMemberInfos.map { it.cdInvitation } .toTypedArray())

        // A null direction adds no kbHoko condition, so images of every direction are returned.
        if (imageDirection != null) {
            // RealmQuery adds conditions to the same query object, so the result of and() need not
            // be assigned again.
            query.and().equalTo("kbHoko", "${imageDirection.value}")
        }

        val imageList = query.findAll()
        return imageList.map { HareImageMapper.toHareImageInfoWithoutImageData(it) }
    }
}
