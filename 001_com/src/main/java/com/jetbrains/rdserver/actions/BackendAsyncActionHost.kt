package com.jetbrains.rdserver.actions

/** The backend's end of a client's asynchronous action updates (its update dump is BackendAsyncActionUpdateHost.kt). */
class BackendAsyncActionHost
