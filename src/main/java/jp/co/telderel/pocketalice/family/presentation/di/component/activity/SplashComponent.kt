/*
 * Dagger subcomponent whose only entry point injects SplashActivity from SplashModule's bindings
 * and the parent graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.splash.SplashActivity

/**
 * Dagger rejects the graph if an ancestor component already uses ActivityScope.
 */
@Subcomponent(modules = [SplashModule::class])
@ActivityScope
interface SplashComponent {
    fun inject(splashActivity: SplashActivity)
}
