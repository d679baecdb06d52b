package jp.co.telderel.pocketalice.family;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.co.telderel.pocketalice.family";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pocketalice_product";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "1.2.54";
}
