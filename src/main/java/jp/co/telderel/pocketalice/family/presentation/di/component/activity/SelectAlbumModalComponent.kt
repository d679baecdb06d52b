/*
 * Declares a fragment-scoped Dagger subcomponent that injects SelectAlbumModalFragment from
 * SelectAlbumModalModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment

@FragmentScope
@Subcomponent(modules = [SelectAlbumModalModule::class])
interface SelectAlbumModalComponent {
    fun inject(selectAlbumModalFragment: SelectAlbumModalFragment)
}
