// Stand-in for the IDE platform's diff request producer: makes a diff request when it is shown.
package com.intellij.diff.chains;

public interface DiffRequestProducer {
}
