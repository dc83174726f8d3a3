package io.linereader;

import java.nio.charset.Charset;

/**
 * The charsets LineReader accepts.
 */
public final class Charsets {
    // US-ASCII: every character is one byte, so CR and LF never occur inside a character
    public static final Charset SUPPORTED = Charset.forName("US-ASCII");
}
