// Stand-in for the protocol framework's UI builder (rd.ui.bedsl.dsl): the rows of a vertical grid, the builder verticalGrid { } hands on.
package com.jetbrains.rd.ui.bedsl.dsl

typealias VerticalGridBuilder = BeGridBuilder
