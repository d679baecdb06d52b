/*
 * Declares an activity-scoped Dagger subcomponent that injects EditSenderActivity using bindings
 * from EditSenderModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditSenderModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderActivity

@ActivityScope
@Subcomponent(modules = [EditSenderModule::class])
interface EditSenderComponent {

    fun inject(editSenderActivity: EditSenderActivity)
}
