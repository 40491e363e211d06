package com.jetbrains.rdserver.ui.converters

/** Where a converted component is shown on the client. */
enum class BeConversionContext {
  DEFAULT,
  POPUP,
  SCROLL_PANE,
  TREE_GRID,
  LUX,
}
