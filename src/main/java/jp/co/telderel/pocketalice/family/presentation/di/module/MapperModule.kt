/*
 * Module supplying a single AnniversaryMapper.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper

@Module
class MapperModule {
    /**
     * Because of Singleton, the component holding this module creates one mapper and shares it.
     */
    @Provides
    @Singleton
    fun provide(): AnniversaryMapper {
        return AnniversaryMapper()
    }
}
