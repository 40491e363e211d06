// Stand-in for the protocol framework's signal interface (rd).
package com.jetbrains.rd.util.reactive

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}
