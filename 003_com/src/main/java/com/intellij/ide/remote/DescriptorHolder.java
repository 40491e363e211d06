package com.intellij.ide.remote;

/** The item of the remote licence model that holds the licence descriptor of a project cache. */
final class DescriptorHolder implements ItemActionHandler<Object> {
    final Environment environment;
    final ProjectCache owner;

    DescriptorHolder(Environment environment, int keyHigh, int keyMid, short keyLow, ProjectCache owner) {
        this.environment = environment;
        this.owner = owner;
    }
}
