package jp.co.telderel.pocketalice.family.presentation.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * DIで生成したインスタンスを,
 * コンストラクタ経由で別のインスタンスに注入する際に付けるアノテーション.
 *
 * Activityのlifecycleと結びつけたい場合に使用
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
