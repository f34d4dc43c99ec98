package com.sydarel.bean;

/**
 * Answer of sending the login SMS code.
 */
public class ResLoginSessionSendSms extends ResBase {
}
