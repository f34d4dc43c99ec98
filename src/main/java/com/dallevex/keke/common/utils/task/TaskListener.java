/*
 * Base callback class for task events. Each of its four methods only logs the event name and
 * returns false, and subclasses can override the ones they need.
 */
package com.dallevex.keke.common.utils.task;

import com.dallevex.keke.common.log.Logger;

public class TaskListener {

  public boolean onStart(Task task, int key) {
    Logger.debug("onStart");
    return false;
  }

  public boolean onResult(Task task, int key) {
    Logger.debug("onResult");
    return false;
  }

  public boolean onError(Task task, int key) {
    Logger.debug("onError");
    return false;
  }

  public boolean onCancel(Task task, int key) {
    Logger.debug("onCancel");
    return false;
  }
}
