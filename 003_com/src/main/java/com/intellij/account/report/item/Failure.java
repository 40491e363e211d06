package com.intellij.account.report.item;

/** A failure reported while reading licence data. */
public class Failure {
}
