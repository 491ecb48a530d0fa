package com.tornerel.tax.util;

/**
 * Whether a click opens its target the alternate way (the server's jump_method 2).
 */
public class JumpSettings {
    public static volatile boolean alternateJump;

    public static void setAlternateJump(boolean alternate) {
        alternateJump = alternate;
    }
}
