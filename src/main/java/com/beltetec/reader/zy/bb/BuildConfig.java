package com.beltetec.reader.zy.bb;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltetec.reader.zy.bb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bbreader01";
  public static final int VERSION_CODE = 303003;
  public static final String VERSION_NAME = "3.03.003";
}
