/*
 * Declares an activity-scoped Dagger subcomponent that injects FavoriteListActivity using
 * FavoriteListModule's bindings.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FavoriteListModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity

@ActivityScope
@Subcomponent(modules = [FavoriteListModule::class])
interface FavoriteComponent {

    /**
     * Dagger generates this method's body at build time. The build fails if any injected
     * dependency of FavoriteListActivity has no binding.
     */
    fun inject(favoriteListActivity: FavoriteListActivity)
}
