package com.jetbrains.support.crypto.rsa.engine.core.operand;

/** An operand wrapped in a command. */
public class CommandOperand extends Operand {
}
