/*
 * Takes the sender-info values at construction and, through the RequestFactory overrides, supplies
 * the method name and builds the RequestChangeSenderInfo that wraps them.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestChangeSenderInfoFactory(
        private val knToken: String,
        private val no_yobin: String?,
        private val kj_jusyo1: String?,
        private val kj_jusyo2: String?,
        private val kj_jusyo3: String?,
        private val no_tel1: String?,
        private val kb_tel1: String?,
        private val no_tel2: String?,
        private val kb_tel2: String?,
        private val kn_mail: String?,
        private val kj_sei: String?,
        private val ym_kichijitu: String?,
        private val renmei_list: List<SenderInfoRenmei>?
) : RequestFactory<RequestChangeSenderInfo>() {
    /**
     * Returns the same name on every call, whatever values were stored.
     */
    override fun getMethod(): String {
        return "ChangeSenderInfo"
    }

    /**
     * Passes the stored values by position, so their order must match
     * RequestChangeSenderInfoParam's constructor; no_yobin fills no_yubin, and the non-null
     * knToken fills the nullable kn_token.
     */
    override fun createRequestParam(): RequestChangeSenderInfo = RequestChangeSenderInfo(
            RequestChangeSenderInfoParam(
                    knToken, no_yobin, kj_jusyo1, kj_jusyo2, kj_jusyo3, no_tel1, kb_tel1, no_tel2, kb_tel2,
                    kn_mail, kj_sei, ym_kichijitu, renmei_list
            )
    )
}
