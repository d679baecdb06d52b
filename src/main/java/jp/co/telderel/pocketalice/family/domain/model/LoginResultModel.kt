/*
 * The outer class has no members; its nested LoginInfo holds one nullable knToken.
 */
package jp.co.telderel.pocketalice.family.domain.model

class LoginResultModel {
    data class LoginInfo(
        val knToken: String?
    )
}
