/*
 * Stand-in of the Huawei SDK's checked API exception (not served by Maven Central) for building and
 * running this app here.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
