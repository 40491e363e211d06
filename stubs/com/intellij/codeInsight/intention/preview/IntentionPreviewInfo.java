// Stand-in for the IDE platform's intention preview: what an intention would do, as HTML, or nothing to show.
package com.intellij.codeInsight.intention.preview;

public interface IntentionPreviewInfo {
  IntentionPreviewInfo EMPTY = new IntentionPreviewInfo() {
  };

  record Html(String content) implements IntentionPreviewInfo {
  }
}
