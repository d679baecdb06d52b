/*
 * Declares a reactive fetch of minimum and maximum version strings for each platform.
 */
package jp.co.telderel.pocketalice.family.data.version

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.version.entity.ResponseVersion

interface VersionRepository {

    fun getVersion(): Single<ResponseVersion.Result>

}
