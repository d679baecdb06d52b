/*
 * Drives the splash screen's startup checks: a version-update query and an invitation-member
 * lookup. Each is handed to a use case together with an RxJava single observer, and that observer
 * reports back to the view. Both error paths log the throwable and ask the view to show a
 * failed-API modal. Login status is read from shared preferences, where a stored first name counts
 * as logged in. The invitation callback below is one place that writes that name. start and stop
 * do nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.splash

import android.util.Log

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase

class SplashPresenter @Inject constructor(
    val splashView: SplashContract.View,
    val invitationUseCase: InvitationUseCase,
    val sPrefRep: SharedPreferencesRepository,
    override val basePresenterUseCase: BasePresenterUseCase
) : SplashContract.Presenter {

    override fun start() {
    }

    override fun stop() {
    }

    override fun checkIsLoggedIn(): Boolean {
        // Only the first name is checked, so a stored last name alone does not count as logged in.
        return sPrefRep.getFirstName() != null
    }

    override fun checkVersionUpdate() {
        basePresenterUseCase.shouldUpdateVersion(object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(shouldUpdateVersion: Boolean) {
                // The boolean is passed through unchanged, and the view decides whether to prompt
                // for an update.
                splashView.onCompleteCheckVersion(shouldUpdateVersion)
            }

            override fun onError(e: Throwable) {
                Log.e(javaClass.simpleName, "onError", e)
                splashView.showFailedApiModal(e)
            }
        })
    }

    override fun getInvitationMemberList() {
        invitationUseCase.getAvailableInvitationMemberList(GetInvitationListSubscriber())
    }

    /**
     * Declared inner so it can reach sPrefRep and splashView of the enclosing presenter.
     */
    inner class GetInvitationListSubscriber : DisposableSingleObserver<List<InvitationMemberInfo>>() {
        override fun onSuccess(t: List<InvitationMemberInfo>) {
            if (t.isNotEmpty()) {
                // Only the first member is examined. For a list [A(USED), B(PENDING)], only A's
                // names are stored.
                t.first().let {
                    // USED and PENDING both copy kjSei to the last name and kjMei to the first
                    // name. Any other state writes nothing, so the checkIsLoggedIn result stays as
                    // it was.
                    when (it.kbState) {
                        KbState.USED -> {
                            sPrefRep.setLastName(it.kjSei)
                            sPrefRep.setFirstName(it.kjMei)
                        }
                        KbState.PENDING -> {
                            sPrefRep.setLastName(it.kjSei)
                            sPrefRep.setFirstName(it.kjMei)
                        }
                        else -> {}
                    }
                }
                // Here true means only that the list was non-empty, whatever the first member's
                // kbState was.
                splashView.responseArrivedWithData(true)
            } else {
                splashView.responseArrivedWithData(false)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
            splashView.showFailedApiModal(e)
        }
    }
}
