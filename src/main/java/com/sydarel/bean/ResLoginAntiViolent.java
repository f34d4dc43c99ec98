package com.sydarel.bean;

/**
 * Answer of a HY picture-code (anti brute force) step; shaped like a login answer.
 */
public class ResLoginAntiViolent extends ResLogin {
}
