package com.intellij.ide.consent.ui;

/** The screens a consent-screen event is recorded for. */
enum ConsentOptions {
  TRACKED_PRODUCT
}
