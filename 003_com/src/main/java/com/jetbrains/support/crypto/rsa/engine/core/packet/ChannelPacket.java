package com.jetbrains.support.crypto.rsa.engine.core.packet;

import com.jetbrains.support.crypto.rsa.engine.core.CipherMode;
import com.jetbrains.support.crypto.rsa.engine.core.operand.Operand;

/** A packet the channel codec sends: its name, code, operand, key and cipher mode. */
public class ChannelPacket {
  public final String name;
  public final int code;
  public final Operand operand;
  public final long key;
  public final CipherMode mode;

  public ChannelPacket(String name, int code, Operand operand, long key, CipherMode mode) {
    this.name = name;
    this.code = code;
    this.operand = operand;
    this.key = key;
    this.mode = mode;
  }
}
