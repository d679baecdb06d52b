/*
 * Models the version response, whose nullable result holds non-null minimum and maximum version
 * strings for iOS and Android.
 */
package jp.co.telderel.pocketalice.family.data.version.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseVersion(
        override var result: Result? = null
) : BaseNewApiResponse<ResponseVersion.Result>() {

    data class Result(
            val ios_min: String,
            val ios_max: String,
            val android_min: String,
            val android_max: String
    )

}
