/*
 * Decides whether the installed app needs updating by reading the minimum Android version from the
 * repository and comparing the installed package's versionName against it, so the subscriber
 * receives true when the installed version is older, and receives any repository or package lookup
 * error instead.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import io.reactivex.SingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.version.VersionRepository
import jp.co.telderel.pocketalice.family.domain.model.version.Version

class VersionUseCaseImpl @Inject constructor(
    private val application: Application,
    private val versionRepository: VersionRepository
) : VersionUseCase {
    override fun shouldUpdateVersion(subscriber: SingleObserver<Boolean>) {
        versionRepository
            .getVersion()
            .map { Version(it.android_min) }
            .map {
                val packageManager = application.packageManager
                // Flag 0 asks for no extra package data; a null versionName is compared as an
                // empty string.
                val packageInfo = packageManager
                        .getPackageInfo(application.packageName, 0)
                // インストール済みのバージョンが必須バージョンより古いか
                Version(packageInfo.versionName ?: "").isOlderThan(it)
            }
            .subscribe(subscriber)
    }
}
