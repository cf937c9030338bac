/*
 * Subclasses the push SDK's PushService with no changes.
 */
package com.dallafen.drmtx.service;

public class PushService extends com.igexin.sdk.PushService {
}
