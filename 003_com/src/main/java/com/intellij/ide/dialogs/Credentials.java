package com.intellij.ide.dialogs;

/** The user's account credentials. */
public class Credentials {
}
