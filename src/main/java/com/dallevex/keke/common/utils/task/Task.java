/*
 * Describes a unit of work by key, title, category, source, priority and a TaskListener, with
 * integer status codes defined alongside. The nested Builder collects values through chained
 * setters, and build copies them into a new Task. After that, setEnabled is the only setter a Task
 * offers.
 */
package com.dallevex.keke.common.utils.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Task {

  private String key;
  private String title;
  private String category;
  private String source;
  /**
   * Not set by Builder, so every built task starts enabled.
   */
  private boolean enabled = true;
  /**
   * Stays -1 when the builder never called setPriority.
   */
  private int priority = -1;
  private TaskListener listener;

  /**
   * 构造方法
   */
  public Task(Builder builder) {
    this.key = builder.key;
    this.title = builder.title;
    this.category = builder.category;
    this.source = builder.source;
    this.listener = builder.listener;
    // Fields are copied once, so later builder changes do not affect this task; the listener
    // reference is shared.
    this.priority = builder.priority;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Returns this so calls can be chained.
   */
  public Task setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public int getPriority() {
    return priority;
  }

  public String getKey() {
    return key;
  }

  public String getTitle() {
    return title;
  }

  public String getCategory() {
    return category;
  }

  public String getSource() {
    return source;
  }

  public TaskListener getListener() {
    return listener;
  }

  /**
   * Source-only marker with no members, kept beside the STATUS_ constants 0 to 5.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface TaskStatusDef {

  }

  // 空闲中
  public static final int STATUS_IDLE = 0;
  // 已开始
  public static final int STATUS_STARTED = 1;
  // 有结果
  public static final int STATUS_RESULT = 2;
  // 有错误
  public static final int STATUS_ERROR = 3;
  // 已取消
  public static final int STATUS_CANCELLED = 4;
  // 已结束
  public static final int STATUS_DONE = 5;

  public static class Builder {

    private String key;
    private String title;
    private String category;
    private String source;
    private TaskListener listener;
    /**
     * Default matches Task's -1.
     */
    private int priority = -1;

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setCategory(String category) {
      this.category = category;
      return this;
    }

    public Builder setSource(String source) {
      this.source = source;
      return this;
    }

    public Builder setListener(TaskListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public Task build() {
      // Each call creates a separate Task, so one builder can produce several tasks.
      return new Task(this);
    }
  }
}
