package com.I.d.b.licensing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;

/** Answers for a function that writes a date as text. */
final class DateTextHandler implements InvocationHandler {
  static final DateTextHandler INSTANCE = new DateTextHandler();

  private DateTextHandler() {
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    Object value = args == null || args.length == 0 ? null : args[0];
    return value instanceof Date date ? DateFormat.getDateInstance().format(date) : String.valueOf(value);
  }
}
