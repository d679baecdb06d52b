/*
 * Response wrapper with a nullable string result, null by default.
 */
package jp.co.telderel.pocketalice.family.data.ini_file_data.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseGetIniKey(override var result: String? = null) : BaseNewApiResponse<String?>()
