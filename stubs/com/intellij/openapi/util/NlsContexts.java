// Stand-in for the IDE platform's localization context annotations.
package com.intellij.openapi.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public interface NlsContexts {
  @Target({ElementType.TYPE_USE, ElementType.PARAMETER, ElementType.METHOD})
  @interface NotificationContent {}
  @interface NotificationTitle {}
  @interface DetailedDescription {}
  @interface Button {}
  @interface Checkbox {}
  @interface RadioButton {}
  @interface Label {}

  @Target({ElementType.TYPE_USE, ElementType.PARAMETER, ElementType.METHOD})
  @interface ConfigurableName {}
}
