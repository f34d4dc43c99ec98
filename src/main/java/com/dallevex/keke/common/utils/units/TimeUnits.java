package com.dallevex.keke.common.utils.units;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间单位 </br>
 */

public final class TimeUnits {

  /**
   * 单位定义
   */
  @SuppressWarnings("unused")
  @Retention(RetentionPolicy.SOURCE)
  public @interface TimeUnitDef {
  }

  public static final int MILLISECOND = 1; // 毫秒 ms
  public static final int SECOND = 1000; // 秒 s
  public static final int MINUTE = 60 * 1000; // 分 min
  public static final int HOUR = 60 * 60 * 1000; // 时 h
  /**
   * 86,400,000 ms. Int products overflow beyond 24 days, since 2,147,483,647 / 86,400,000 ≈ 24.8.
   */
  public static final int DAY = 60 * 60 * 24 * 1000; // 天 d

}
