// Stand-in for the IDE platform's diff file that gives the producers of its diffs.
package com.intellij.diff.editor;

import com.intellij.diff.chains.DiffRequestProducer;

import java.util.List;

public interface DiffVirtualFileWithProducers {
  List<? extends DiffRequestProducer> collectDiffProducers(boolean selectedOnly);
}
