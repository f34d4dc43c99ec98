package com.dallevex.keke.common.utils.units;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件大小单位 </br> 1024B—1KB 1024KB—1MB 1024MB—1GB
 */

public final class SizeUnits {


  /**
   * 单位定义
   */
  @SuppressWarnings("unused")
  @Retention(RetentionPolicy.SOURCE)
  public @interface SizeUnitDef {
  }

  public static final int BYTE = 1; // 字节 B
  public static final int KILOBYTE = 1024; // 千字节 KB
  public static final int MEGABYTE = 1024 * 1024; // 兆字节 MB
  /**
   * 2^30 = 1,073,741,824 still fits in an int. Multiplying it by 2 or more overflows.
   */
  public static final int GIGABYTE = 1024 * 1024 * 1024; // 千兆字节 GB

}
