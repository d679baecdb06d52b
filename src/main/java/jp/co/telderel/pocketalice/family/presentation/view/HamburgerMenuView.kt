/*
 * Full-screen overlay menu view that inflates its own layout, shows the stored account name, and
 * shows or hides the album, cart and store sections based on a saved invitation status. The host
 * wires in behaviour by passing lambdas to the setter methods, and each setter attaches a click
 * listener to one child view. The view handles only closing by itself: the close button or closeHm
 * hides it, then calls the dismiss listener if one is set. Child views are looked up lazily, so
 * the lookups happen only after init has inflated the layout.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState

class HamburgerMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NoEventPropagationFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block, so it is already created when init reads the name and
     * invitation status. If it were moved below that block, it would still be unset at that point.
     */
    private var sPrefRep: SharedPreferencesRepositoryImpl =
        SharedPreferencesRepositoryImpl(context)

    /**
     * Each lookup runs findViewById on first access and caches the result. None of these may be
     * read before inflate in init has added the layout.
     */
    private val btnClose by lazy { findViewById<ImageButton>(R.id.btnClose) }
    private val tvAccountName by lazy { findViewById<TextView>(R.id.tv_account_name) }
    private val versionNotation by lazy { findViewById<TextView>(R.id.versionNotation) }

    private val cartCount by lazy { findViewById<TextView>(R.id.cartCount) }

    private val cartTotalPrice by lazy { findViewById<TextView>(R.id.cartTotalPrice) }

    private val orderCount by lazy { findViewById<TextView>(R.id.orderCount) }


    private val llAlbum by lazy { findViewById<LinearLayout>(R.id.ll_album) }
    private val llShareAlbum by lazy { findViewById<LinearLayout>(R.id.ll_share_album) }
    private val cartArea by lazy { findViewById<LinearLayout>(R.id.cartArea) }
    private val storeArea by lazy { findViewById<LinearLayout>(R.id.storeArea) }
    private val ivDivider by lazy { findViewById<ImageView>(R.id.iv_divider) }
    private val albumBottomDivider by lazy { findViewById<ImageView>(R.id.album_bottom_divider) }
    private val cartBottomDivider by lazy { findViewById<ImageView>(R.id.cart_bottom_divider) }
    private val storeBottomDivider by lazy { findViewById<ImageView>(R.id.store_bottom_divider) }


    private val favTempArea by lazy { findViewById<LinearLayout>(R.id.favTempArea) }
    private val statusBarHeightDummyView by lazy { findViewById<View>(R.id.statusBarHeightDummyView) }

    private val llHome by lazy { findViewById<LinearLayout>(R.id.ll_home) }
    private val faqBtn by lazy { findViewById<TextView>(R.id.faqBtn) }
    private val termsOfServiceBtn by lazy { findViewById<TextView>(R.id.termsOfServiceBtn) }
    private val privacyPolicyBtn by lazy { findViewById<TextView>(R.id.privacyPolicyBtn) }
    private val notationBasedOnSpecifiedCommercialTransactionBtn by lazy { findViewById<TextView>(R.id.notationBasedOnSpecifiedCommercialTransactionBtn) }
    private val operatingCompanyBtn by lazy { findViewById<TextView>(R.id.operatingCompanyBtn) }
    private val copyrightInformationBtn by lazy { findViewById<TextView>(R.id.copyrightInformationBtn) }
    private val websiteBtn by lazy { findViewById<TextView>(R.id.websiteBtn) }
    private val orderArea by lazy { findViewById<LinearLayout>(R.id.orderArea) }


    /**
     * Stays null until setOnDismissListener is called. In that case closing only hides the view.
     */
    private var onDismissListener: (() -> Unit)? = null

    init {
        init(context)
        setBackgroundColor(resources.getColor(R.color.black_alpha_backgroundColor))
    }

    private fun init(context: Context) {
        // Attaches the layout as children of this view. Every lazy lookup below depends on this
        // step running first.
        inflate(context, R.layout.view_hamburger_menu, this)
        btnClose.setOnClickListener {
            // The menu is hidden, not removed, so showing it again only needs its visibility
            // changed back.
            visibility = GONE
            onDismissListener?.invoke()
        }
        // Clears the ViewGroup default that skips this view's own drawing pass.
        setWillNotDraw(false)
        // The last name and first name are joined with a space, so last name A and first name B
        // give "A B". The string resource then formats the result.
        val name = sPrefRep.lastName + " " + sPrefRep.firstName
        tvAccountName.text = context.getString(R.string.hamburger_menu_user_name, name)

        // The status is read only here and when a caller calls this method again. If the stored
        // status changes later, the caller must call it for the menu to update.
        setAlbumBtnVisibility()
    }

    /**
     * メニューを閉じる
     */
    fun closeHm() {
        visibility = GONE
        onDismissListener?.invoke()
    }


    /**
     * If the status is null, nothing changes and the layout's default visibilities stay. If the
     * status is PENDING, only the share album entry stays visible among these sections and their
     * dividers. Any other non-null value shows all of them.
     */
    fun setAlbumBtnVisibility() {
        if (sPrefRep.invitationStatus != null) {
            if (sPrefRep.invitationStatus == KbState.PENDING.value) {
                llAlbum.visibility = View.GONE
                // The share album entry is set visible in both branches.
                llShareAlbum.visibility = View.VISIBLE
                cartArea.visibility = View.GONE
                storeArea.visibility = View.GONE
                ivDivider.visibility = View.GONE
                albumBottomDivider.visibility = View.GONE
                cartBottomDivider.visibility = View.GONE
                storeBottomDivider.visibility = View.GONE
            } else {
                llAlbum.visibility = View.VISIBLE
                llShareAlbum.visibility = View.VISIBLE
                ivDivider.visibility = View.VISIBLE
                cartArea.visibility = View.VISIBLE
                storeArea.visibility = View.VISIBLE
                albumBottomDivider.visibility = View.VISIBLE
                cartBottomDivider.visibility = View.VISIBLE
                storeBottomDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The version name is placed into a format string resource, not shown as raw text.
     */
    fun setVersionNotation(versionName: String) {
        versionNotation.text =
            context.getString(R.string.version_notation, versionName)
    }

    /**
     * カート内の商品数
     */
    fun setCartCount(count: Int) {
        // The count is shown as plain decimal text with no padding or grouping.
        this.cartCount.text = count.toString()
    }

    /**
     * カートの合計金額
     */
    fun setCartTotalPrice(price: Int) {
        // The price is shown as a bare integer, so 1200 appears as "1200" with no separator or
        // currency sign.
        this.cartTotalPrice.text = price.toString()
    }

    /**
     * 注文数
     */
    fun setOrderCount(count: Int) {
        this.orderCount.text = count.toString()
    }

    /**
     * お気に入り・買い忘れ
     */
    fun setFavTempAreaOnClickListener(onClickListener: () -> Unit) {
        // Calling this again replaces the earlier listener, because a view holds only one click
        // listener.
        favTempArea.setOnClickListener {
            onClickListener.invoke()
        }
    }

    /**
     * The height is in pixels, since it is written straight into the layout params.
     */
    fun setStatusViewDummyHeight(height: Int) {
        statusBarHeightDummyView.setHeight(height)
    }

    /**
     * Needs the view to already have layout params from inflation. Assigning them back makes the
     * view request a new layout, so the change takes effect.
     */
    private fun View.setHeight(height: Int) {
        val lp = layoutParams
        lp.height = height
        layoutParams = lp
    }

    fun setCartAreaOnClickListener(onClickListener: () -> Unit) {
        // The cart area is hidden when the status is PENDING, so this listener cannot fire in that
        // state.
        cartArea.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setStoreAreaOnClickListener(onClickListener: () -> Unit) {
        storeArea.setOnClickListener {
            onClickListener.invoke()
        }
    }


    /**
     * 注文状態
     */
    fun setOrderAreaOnClickListener(onClickListener: () -> Unit) {
        orderArea.setOnClickListener {
            onClickListener.invoke()
        }
    }

    /**
     * ホームボタン
     */
    fun setHomeBtnOnClickListener(onClickListener: () -> Unit) {
        llHome.setOnClickListener {
            onClickListener.invoke()
        }
    }


    fun setShareBtnOnClickListener(onClickListener: () -> Unit) {
        // This entry is visible in both invitation states, so its listener can fire whatever the
        // status is.
        llShareAlbum.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setAlbumBtnOnClickListener(onClickListener: () -> Unit) {
        // Hidden while the status is PENDING, like the cart and store areas.
        llAlbum.setOnClickListener {
            onClickListener.invoke()
        }
    }


    fun setFaqBtnOnClickListener(onClickListener: () -> Unit) {
        // The footer link setters below all follow the same pattern: each wraps the given lambda
        // in a new click listener on its text view.
        faqBtn.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setTermsOfServiceBtnOnClickListener(onClickListener: () -> Unit) {
        termsOfServiceBtn.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setPrivacyPolicyOnClickListener(onClickListener: () -> Unit) {
        privacyPolicyBtn.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setNotationBasedOnSpecifiedCommercialTransactionBtnOnClickListener(onClickListener: () -> Unit) {
        notationBasedOnSpecifiedCommercialTransactionBtn.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setOperatingCompanyBtnOnClickListener(onClickListener: () -> Unit) {
        operatingCompanyBtn.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setCopyrightInformationBtnOnClickListener(onClickListener: () -> Unit) {
        copyrightInformationBtn.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setWebSiteBtnOnClickListener(onClickListener: () -> Unit) {
        websiteBtn.setOnClickListener {
            onClickListener.invoke()
        }
    }

    /**
     * Only one dismiss listener is kept, so a later call replaces the earlier one. Both close
     * paths call it after the view is hidden.
     */
    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    fun setAccountName(name: String) {
    }

    fun setAnniversaries(anniversaries: Anniversaries) {
    }

    fun setCouponAreaOnClickListener(onClickListener: () -> Unit) {
    }

    fun setPointAreaOnClickListener(onClickListener: () -> Unit) {
    }

    fun setReserveConfirmAreaOnClickListener(onClickListener: () -> Unit) {
    }

    fun setCouponNum(num: Int) {
    }

    fun setSmilePoint(point: Int) {
    }

    fun setLogoutBtnOnClickListener(onClickListener: () -> Unit) {
    }

    fun setAccountSettingOnClickListener(onClickListener: () -> Unit) {
    }

    fun setAnniversaryAreaOnClickListener(onClickListener: () -> Unit) {
    }


}
