package com.dallafen.drmtx.net.response;

/**
 * Result of a card activation. The screens read nothing from it: success is the envelope's code.
 */
public class ActiveResponse {
}
