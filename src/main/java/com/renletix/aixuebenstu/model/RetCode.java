/*
 * Defines named int return codes as constants; here only one is declared.
 */
package com.renletix.aixuebenstu.model;

public class RetCode {
    /**
     * 社团关闭
     */
    public static final int ASSOCIATION_CLOSED = 1000;
}
