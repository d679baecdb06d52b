/*
 * Builds AnniversaryMapper instances, which take no dependencies, so one shared factory with no
 * state serves every request.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary;

import dagger.internal.Factory;

public final class AnniversaryMapper_Factory implements Factory<AnniversaryMapper> {
  /**
   * The factory holds no state, so create() can hand back this single instance instead of making
   * new factories.
   */
  private static final AnniversaryMapper_Factory INSTANCE = new AnniversaryMapper_Factory();

  @Override
  public AnniversaryMapper get() {
    return new AnniversaryMapper();
  }

  public static AnniversaryMapper_Factory create() {
    return INSTANCE;
  }

  public static AnniversaryMapper newInstance() {
    return new AnniversaryMapper();
  }
}
