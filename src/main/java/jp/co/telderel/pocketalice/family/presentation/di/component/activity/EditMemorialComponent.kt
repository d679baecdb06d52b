/*
 * Declares an activity-scoped Dagger subcomponent that supplies EditMemorialActivity's injected
 * members from EditMemorialModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditMemorialModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity

@ActivityScope
@Subcomponent(modules = [EditMemorialModule::class])
interface EditMemorialComponent {

    fun inject(editMemorialActivity: EditMemorialActivity)
}
