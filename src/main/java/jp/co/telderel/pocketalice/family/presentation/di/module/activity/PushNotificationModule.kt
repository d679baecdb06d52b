/*
 * Gives Dagger the push notification screen's View, taken from the PushNotificationActivity passed
 * to the constructor, and a presenter built from two use cases. The presenter provider takes no
 * View, so this module gives the presenter none. The View binding is declared first, but Dagger
 * matches bindings by type, not by where they sit in the module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationActivity
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationContract
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationPresenter

@Module
class PushNotificationModule(private val activity: PushNotificationActivity) {

    @Provides
    @ActivityScope
    fun provideMainActivity(): PushNotificationContract.View {
        return activity
    }

    @Provides
    @ActivityScope
    fun providePushNotificationPresenter(pushNotificationUseCase: PushNotificationUseCase,
                                          loginUseCase: LoginUseCase): PushNotificationContract.Presenter {
        // The two use cases are passed by position, so their order has to match the presenter
        // constructor.
        return PushNotificationPresenter(pushNotificationUseCase, loginUseCase)
    }
}
