/*
 * Stand-in for GTNotificationMessage of the Getui push SDK (com.igexin.sdk, not served).
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
