/*
 * Declares an activity-scoped Dagger subcomponent that injects PushNotificationActivity using
 * PushNotificationModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationActivity

@ActivityScope
@Subcomponent(modules = [PushNotificationModule::class])
interface PushNotificationComponent {

    fun inject(pushNotificationActivity: PushNotificationActivity)
}
