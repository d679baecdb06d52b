/*
 * Declares an activity-scoped Dagger subcomponent that injects PostcardAddOrderActivity from
 * PostcardAddOrderModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderActivity

@ActivityScope
@Subcomponent(modules = [PostcardAddOrderModule::class])
interface PostcardAddOrderComponent {

    fun inject(postcardAddOrderActivity: PostcardAddOrderActivity)
}
