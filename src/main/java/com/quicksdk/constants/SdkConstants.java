/*
 * Holds fixed configuration values for the SDK, along with a few public static fields that other
 * code may set at run time.
 */
package com.quicksdk.constants;

/**
 * SDK配置常量类
 */
public final class SdkConstants {
  public static final String SDK_VERSION ="2.8.1";
  public static final int  ENV_TYPE = 1;
  public static final boolean DEBUG_ENABLED = false;

  public static final String CACHE_DIR_NAME = "UcQkDir";
  public static final String CHARSET_NAME = "UTF-8";
  public static final String PACKAGE_PREFIX = "com_qk";

  // 通用参数常量
  public static final String DEVICE_ID_KEY = "device_id";
  public static final String TRUE_VALUE = "1";
  public static final String NULL_TEXT = "null";
  public static final String DEFAULT_CODE = "30001";
  /**
   * Public and non-final, so any caller can change it; it starts as false.
   */
  public static boolean initFlag = false;

  public static final String BASE_LOG_TAG = "BaseLib";

  public static final String ENCODED_VALUE_A = "cAP+kwTmSnuQ9hp59PrQfa2Qk6MJWoFtAO4xCoc8tYY=";
  public static final String ENCODED_VALUE_B = "o6zLUqzCbisZMvcpx6b01a2Qk6MJWoFtAO4xCoc8tYY=";
  public static final String ENCODED_VALUE_C = "kBfZgm5VQfHTwaJNiJ0iUK2Qk6MJWoFtAO4xCoc8tYY=";

  /**
   * These three start as empty strings and, being public and non-final, can be reassigned by any
   * caller.
   */
  public static String paramOne = "";
  public static String paramTwo = "";
  public static String paramThree = "";


  /**
   * Being volatile, a value written on one thread through setCachedValue is visible to
   * getCachedValue on any other thread without locking. It stays null until a value is set.
   */
  private static volatile String cachedValue;

  /**
   * 设置运行时值
   */
  public static void setCachedValue(String value) {
    cachedValue = value;
  }

  /**
   * 获取当前值
   */
  public static String getCachedValue() {
    return cachedValue;
  }
}
