package com.jetbrains.support.crypto.rsa.engine.core.operand;

import com.jetbrains.support.crypto.rsa.engine.core.Request;

/** A key or value the channel codec works on. */
public class Operand implements Request {
}
