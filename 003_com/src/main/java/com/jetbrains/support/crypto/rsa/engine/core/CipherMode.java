package com.jetbrains.support.crypto.rsa.engine.core;

/** The cipher mode a channel packet is sent in. */
public class CipherMode {
}
