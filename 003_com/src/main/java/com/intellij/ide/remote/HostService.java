package com.intellij.ide.remote;

/** The item of the remote licence model that takes the licence from the host. */
final class HostService implements ItemActionHandler<Object> {
    final ProjectCache owner;
    final Environment environment;

    HostService(long key, ProjectCache owner, Environment environment) {
        this.owner = owner;
        this.environment = environment;
    }
}
