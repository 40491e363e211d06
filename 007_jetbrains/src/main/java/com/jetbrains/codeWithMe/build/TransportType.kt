package com.jetbrains.codeWithMe.build

/**
 * The kinds of transport a session can be carried over.
 */
enum class TransportType {
  DirectTcp,
  TurnRelayQuic,
}
