/*
 * Dagger subcomponent that injects StorePhotoSelectFragment from StorePhotoSelectModule, scoped to
 * FragmentScope rather than ActivityScope.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment

@Subcomponent(modules = [StorePhotoSelectModule::class])
@FragmentScope
interface StorePhotoSelectComponent {
    /**
     * FragmentScope bindings live as long as this component instance does.
     */
    fun inject(storePhotoSelectFragment: StorePhotoSelectFragment)
}
