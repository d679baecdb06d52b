/*
 * Builds the GetHareImage request parameter from the photo identifiers given to the constructor.
 * Whether an Invitation is present picks one of two argument shapes. The eight values from
 * cdKokyaku through noSatuei are passed unchanged in both shapes, and only the first seven
 * positions differ. All arguments are positional, so their order must match
 * RequestGetHareImageParam's constructor. Swapping two adjacent String arguments would still
 * compile and would silently send wrong values.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetHareImage
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetHareImageParam
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation

class GetHareImageRequestFactory(
        val token: String,
        private val cdKokyaku: String,
        private val pictureType: String,
        private val resolutionType: String,
        private val noDp: String,
        private val ymSatuei: String,
        private val noStudio: String,
        private val noKoma: String,
        private val noSatuei: String,
        private val invitation: Invitation?
) : RequestFactory<RequestGetHareImage>() {

    override fun createRequestParam(): RequestGetHareImage {
        return RequestGetHareImage(
                if (invitation == null) {
                    // With no invitation, the token fills the first slot and the six invitation
                    // slots are null.
                    RequestGetHareImageParam(
                            token,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            cdKokyaku,
                            pictureType,
                            resolutionType,
                            noDp,
                            ymSatuei,
                            noStudio,
                            noKoma,
                            noSatuei
                    )
                } else {
                    // With an invitation, the token slot is null even though token is non-null
                    // here. The invitation's code, kjSei, kjMei and noTel1 to noTel3 fill the next
                    // six slots, so the token and the invitation are never sent together.
                    RequestGetHareImageParam(
                            null,
                            invitation.cdInvitation,
                            invitation.kjSei,
                            invitation.kjMei,
                            invitation.noTel1,
                            invitation.noTel2,
                            invitation.noTel3,
                            cdKokyaku,
                            pictureType,
                            resolutionType,
                            noDp,
                            ymSatuei,
                            noStudio,
                            noKoma,
                            noSatuei
                    )
                }
        )
    }

    /**
     * Returns the fixed method name for this request.
     */
    override fun getMethod(): String {
        return "GetHareImage"
    }

}
