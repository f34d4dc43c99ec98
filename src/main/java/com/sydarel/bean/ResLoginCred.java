package com.sydarel.bean;

/**
 * Answer of a HY credential login; shaped like a login answer.
 */
public class ResLoginCred extends ResLogin {
}
