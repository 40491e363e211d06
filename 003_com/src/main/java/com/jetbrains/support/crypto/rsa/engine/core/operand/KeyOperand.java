package com.jetbrains.support.crypto.rsa.engine.core.operand;

/** A key operand. */
public class KeyOperand extends Operand {
}
