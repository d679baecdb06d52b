/*
 * Declares an activity-scoped Dagger subcomponent that injects ShopPrivilegeDetailActivity from
 * ShopPrivilegeDetailModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ShopPrivilegeDetailModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailActivity

@ActivityScope
@Subcomponent(modules = [ShopPrivilegeDetailModule::class])
interface ShopPrivilegeDetailComponent : ImageDownloadDialogFragmentComponentPlusable, RecievedMatiukeImageFragmentComponentPlusable {
    fun inject(shopPrivilegeDetailActivity: ShopPrivilegeDetailActivity)
}
