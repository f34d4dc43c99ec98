package com.sydarel.bean;

/**
 * Answer of a HY second-factor step; shaped like a login answer.
 */
public class ResLoginSecondAuth extends ResLogin {
}
