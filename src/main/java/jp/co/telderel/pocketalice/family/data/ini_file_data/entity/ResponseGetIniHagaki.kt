/*
 * Response wrapper whose result is a nullable list of ResponseGetIniHagakiResult, null by default.
 */
package jp.co.telderel.pocketalice.family.data.ini_file_data.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseGetIniHagaki(override var result: List<ResponseGetIniHagakiResult>? = null) : BaseNewApiResponse<List<ResponseGetIniHagakiResult>?>()
