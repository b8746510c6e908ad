package com.gamers.hsdgl.mi;

import java.nio.charset.StandardCharsets;

public final class StringFog {

    // Hands the bytes back as text; no key is applied.
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
