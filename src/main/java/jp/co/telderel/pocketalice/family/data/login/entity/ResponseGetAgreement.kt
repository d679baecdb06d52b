/*
 * Subclasses BaseNewApiUpdateResponse without adding members, so this response gets its own named
 * type.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiUpdateResponse

class ResponseGetAgreement : BaseNewApiUpdateResponse()
