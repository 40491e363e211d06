package com.I.d.b.licensing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Answers for the function a licence's token is probed with; the probe's function is not in the project: it yields nothing. */
final class FunctionHandler implements InvocationHandler {
  static final FunctionHandler INSTANCE = new FunctionHandler();

  private FunctionHandler() {
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    return null;
  }
}
