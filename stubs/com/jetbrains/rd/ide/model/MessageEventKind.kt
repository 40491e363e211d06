// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): the kind of a build message.
package com.jetbrains.rd.ide.model

enum class MessageEventKind { Error, Warning, Info, Statistics, Simple }
