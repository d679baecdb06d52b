/*
 * Builds the parameter object for the CheckHareImageUpdated method from a token, a lastCheckUpdate
 * value and an optional Invitation. With an invitation, both the token and the invitation's code,
 * name parts and three phone parts are sent. Without one, only token, lastCheckUpdate and
 * flNoCache are set by name, and the other fields take whatever defaults
 * RequestCheckHareImageUpdatedParam declares.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestCheckHareImageUpdated
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestCheckHareImageUpdatedParam
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation

class CheckHareImageUpdatedRequestFactory(
        private val token: String?,
        private val lastCheckUpdate: String,
        private val invitation: Invitation? = null,
        private val flNoCache: Int? = null
) : RequestFactory<RequestCheckHareImageUpdated>() {

    /**
     * Unlike the other factories, the token is kept in the invitation branch too.
     */
    override fun createRequestParam(): RequestCheckHareImageUpdated = invitation?.let {
        RequestCheckHareImageUpdated(
                RequestCheckHareImageUpdatedParam(
                        token,
                        lastCheckUpdate,
                        it.cdInvitation,
                        it.kjSei,
                        it.kjMei,
                        it.noTel1,
                        it.noTel2,
                        it.noTel3,
                        flNoCache
                )
        )
    } ?: RequestCheckHareImageUpdated(
            RequestCheckHareImageUpdatedParam(
                    token,
                    lastCheckUpdate,
                    fl_nocache = flNoCache
            )
    )

    /**
     * The method name is a fixed string that does not depend on the constructor arguments.
     */
    override fun getMethod() = "CheckHareImageUpdated"
}
