package com.jetbrains.b.I;

/** How the licence client escapes a value it sends (its use is behind the hidden member lookup). */
public enum Ie {
  U_2
}
