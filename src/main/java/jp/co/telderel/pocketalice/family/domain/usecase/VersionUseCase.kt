/*
 * Declares a check that reports through a Boolean whether an update is needed.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

interface VersionUseCase {
    fun shouldUpdateVersion(subscriber: SingleObserver<Boolean>)
}
