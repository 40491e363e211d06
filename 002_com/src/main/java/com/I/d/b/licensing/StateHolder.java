package com.I.d.b.licensing;

import java.util.List;

/** Holds a product's licence sources. */
public interface StateHolder {
  List<Handler<?>> getHandlers();
}
