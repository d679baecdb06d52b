package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.stab.StabActivity
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the edit part's screen tests share: the app's own graph (through StabActivity's injected
 * members), a guest login at the backend stand-in, and a cart for one item held in memory the way
 * the store flow leaves it for these screens.
 */
object EditScreens {
    fun startBackend() {
        BackendStandIn.start(0)
    }

    fun graph(): StabActivity = Robolectric.buildActivity(StabActivity::class.java).create().get()

    /** Logs in as a guest at the stand-in through the app's own login use case. */
    fun login(): StabActivity {
        val graph = graph()
        // The login answers on the main thread, so the looper is run until it has.
        var failure: Throwable? = null
        var done = false
        graph.loginUseCase.login().subscribe({ done = true }, { failure = it; done = true })
        idleUntil { done }
        failure?.let { throw it }
        return graph
    }

    /** Logs in and caches a cart for item 2001 size 31 whose flow holds the given screens. */
    fun cart(vararg screens: StoreProductCreationFlow.Screen, configure: RegisterCartModel.() -> Unit = {}): RegisterCartModel {
        val graph = login()
        val syohin = Syohin(null, 2001, 31, null, null, null, sender_info = null, postcard_add_order_info = null,
                copy_order_info = null, cd_coupon = null)
        val flow = StoreProductCreationFlow(screens.toList(), false, false, false, false)
        return RegisterCartModel(graph.loginUseCase.getToken()!!, 1, listOf(syohin), flow).apply(configure)
                .also { graph.appMemoryCachedRepository.saveRegisterCartModel(it) }
    }

    /**
     * Creates, starts and resumes the screen without making it visible: the layout passes of a
     * shown window are left out.
     */
    fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
            Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get()

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in time")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : View> Activity.views(type: Class<T>): List<T> = window.decorView.all().filterIsInstance(type)

    private fun View.all(): List<View> =
            listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
}
