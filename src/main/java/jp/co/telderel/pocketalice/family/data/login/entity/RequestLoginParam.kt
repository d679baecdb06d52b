/*
 * Login fields, all nullable, paired with kb_devtype, which is always the companion constant 1.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class RequestLoginParam(
        val kn_mail: String?,
        val kn_password: String?,
        val cd_devtoken: String?,
        val no_push: Long?) {
    /**
     * Declared in the body, so data class equals, copy and toString ignore it.
     */
    @Suppress("unused")
    val kb_devtype: Int = RequestLoginParam.ANDROID_KB_DEV_TYPE

    companion object {
        private const val ANDROID_KB_DEV_TYPE: Int = 1
    }
}
