/*
 * Runs each registered rule against the activity's decor view. For a failing rule, the first
 * Replaceable that accepts the rule's target removes it from its parent and inserts a wrapper
 * tagged CONTAINER_TAG at the same index. Each Restorable is kept in viewHolders so restore or
 * restoreByTag can swap the original view back in. validate calls restore first, so repeated
 * checks do not nest wrappers. Replaceables are tried in the order they were added: the four
 * built-in ones first, then any from addReplaceables.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.validator

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * 画面全体から入力チェックをし、エラーがあったらエラーメッセージ表示する汎用的なValidatorクラス。
 *
 * activity -> 検証対象のactivity。
 */
class Validator(private val activity: Activity) {
    interface ValidationRule {
        fun validationRule(rootView: View): List<String>
        fun getReplaceTarget(rootView: View): View
        fun getTag(): String
    }
    interface Replaceable {
        fun isReplaceable(view: View): Boolean
        fun replace(targetView: View, errorList: List<String>): View
        fun prepareRestore(targetView: View, tag: String): Restorable
    }
    abstract class Restorable {
        abstract fun getTag(): String
        abstract fun getRestoredView(): View
        /**
         * Copies params through reflection using their class's constructor that takes its own
         * type; null gives null. getConstructor throws NoSuchMethodException if that public
         * constructor is missing.
         */
        protected fun clone(source: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
            return source?.let {
                source::class.java.getConstructor(source::class.java).newInstance(source)
            }
        }
    }

    companion object {
        /**
         * Marks wrapper views; unwrapping happens only when a restored view's parent has this tag.
         */
        const val CONTAINER_TAG = "validator_container"
    }

    private val validationExecutors = ArrayList<ValidationRule>()
    private val replaceables = ArrayList<Replaceable>()
    /**
     * Holds the Restorables from the latest validate call; each call replaces the whole list.
     */
    private var viewHolders = emptyList<Restorable>()

    init {
        replaceables.add(EditViewReplaceable(activity))
        replaceables.add(LinearLayoutWithinEditViewReplaceable(activity))
        replaceables.add(SpinnerReplaceable(activity))
        replaceables.add(RelativeLayoutWithinSpinnerReplaceable(activity))
    }

    fun clearRule() {
        validationExecutors.clear()
    }

    fun validate(): Boolean {
        // Puts earlier targets back in their original parents first; otherwise a target's parent
        // would be the old wrapper and it would be wrapped a second time.
        restore()
        val contentView = activity.window.decorView
        var isValid = true
        val replaceMaps = mutableListOf<Restorable>()
        // Stays true until the first replacement, so only the earliest failing rule in
        // registration order that is shown gets focus.
        var isFocused = true
        validationExecutors.forEach { rule ->
            val errorList = rule.validationRule(contentView)
            if (errorList.isEmpty()) {
                // エラーがなければ置き換え不要
                return@forEach
            }
            isValid = false
            // The first Replaceable that accepts the target wins. If none accepts it, the rule
            // still sets isValid to false, but no message is shown.
            for (replaceable in replaceables) {
                val targetView = rule.getReplaceTarget(contentView)
                if (!replaceable.isReplaceable(targetView)) {
                    continue
                }
                // The target must have a ViewGroup parent; its index is kept so the wrapper takes
                // the same slot.
                val viewGroup = targetView.parent as ViewGroup
                val index = viewGroup.indexOfChild(targetView)
                viewGroup.removeView(targetView)
                // Must run before replace so the Restorable records the original background and
                // params.
                val restorableHolder = replaceable.prepareRestore(targetView, rule.getTag())
                replaceMaps.add(restorableHolder)
                val view = replaceable.replace(targetView, errorList)
                view.tag = CONTAINER_TAG
                viewGroup.addView(view, index)
                if (isFocused) {
                    targetView.requestFocus()
                    isFocused = false
                }
                break
            }
        }
        viewHolders = replaceMaps
        // False if any rule returned at least one message.
        return isValid
    }

    /**
     * validate()で表示したエラー表示を元に戻す。
     */
    fun restore() {
        // Each holder first restores the view's state. If its parent is not a tagged wrapper, for
        // example because it was already unwrapped, the view stays where it is. viewHolders is not
        // cleared here, so a second call ends up in that skip.
        for (viewHolder in viewHolders) {
            val restoredView = viewHolder.getRestoredView()
            val containerView = restoredView.parent as View
            if (containerView.tag != CONTAINER_TAG) {
                continue
            }
            val container = containerView.parent as ViewGroup
            val index = container.indexOfChild(containerView)
            (containerView as ViewGroup).removeView(restoredView)
            container.removeView(containerView)
            container.addView(restoredView, index)
        }
    }

    fun addValidation(validationRule: ValidationRule) {
        validationExecutors.add(validationRule)
    }

    fun addReplaceables(replaceable: Replaceable) {
        replaceables.add(replaceable)
    }

    /**
     * 指定したタグのエラー表示を元に戻す。
     */
    fun restoreByTag(tag: String) {
        // Matches are collected first; they stay in viewHolders, so a later restore revisits them
        // and skips them because their parent is no longer tagged. For SimpleValidation, the tag
        // is the view id as a string.
        val holders = mutableListOf<Restorable>()
        for (viewHolder in viewHolders) {
            if (viewHolder.getTag() == tag) {
                holders.add(viewHolder)
            }
        }
        for (viewHolder in holders) {
            val restoredView = viewHolder.getRestoredView()
            val containerView = restoredView.parent as View
            if (containerView.tag != CONTAINER_TAG) {
                continue
            }
            val container = containerView.parent as ViewGroup
            val index = container.indexOfChild(containerView)
            (containerView as ViewGroup).removeView(restoredView)
            container.removeView(containerView)
            container.addView(restoredView, index)
        }
    }
}
