// Stand-in for the IDE platform's simple diff request chain: a fixed list of requests or producers.
package com.intellij.diff.chains;

import com.intellij.diff.requests.DiffRequest;

import java.util.List;

public class SimpleDiffRequestChain implements DiffRequestChain {
  private final List<?> requests;

  public SimpleDiffRequestChain(DiffRequest request) {
    this.requests = List.of(request);
  }

  private SimpleDiffRequestChain(List<? extends DiffRequestProducer> producers) {
    this.requests = List.copyOf(producers);
  }

  public static SimpleDiffRequestChain fromProducers(List<? extends DiffRequestProducer> producers) {
    return new SimpleDiffRequestChain(producers);
  }

  public List<?> getRequests() {
    return requests;
  }
}
