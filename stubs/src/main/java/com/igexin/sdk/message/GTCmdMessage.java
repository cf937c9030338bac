/*
 * Stand-in for GTCmdMessage of the Getui push SDK (com.igexin.sdk, not served).
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
