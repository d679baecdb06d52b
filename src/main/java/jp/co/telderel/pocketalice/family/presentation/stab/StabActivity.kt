/*
 * An activity that only wires itself into dependency injection. onCreate adds a StabModule
 * subcomponent to the application's component and injects the seven lateinit fields. It sets no
 * layout. Reading any field before the injection in onCreate throws
 * UninitializedPropertyAccessException.
 */
package jp.co.telderel.pocketalice.family.presentation.stab

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment

/**
 * An activity with no screen of its own: it takes its StabComponent from the app graph and is
 * injected with the repositories, use cases and download dialog its injector sets.
 */
class StabActivity : AppCompatActivity() {
    @Inject
    lateinit var appMemoryCachedRepository: AppMemoryCachedRepository
    @Inject
    lateinit var sharedPreferencesRepository: SharedPreferencesRepository
    @Inject
    lateinit var storeUseCase: StoreUseCase
    @Inject
    lateinit var loginUseCase: LoginUseCase
    @Inject
    lateinit var smilePointUseCase: SmilePointUseCase
    @Inject
    lateinit var hareUseCase: HareImageUseCase
    /**
     * The dialog fragment instance comes from the graph rather than being created here.
     */
    @Inject
    lateinit var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DI
        val component = (application as PocketAliceApp).component.plus(StabModule())
        // Fills the @Inject fields, after super.onCreate has run.
        component.inject(this)
    }
}
