package com.jetbrains.rdserver.build

/** The backend's build view host; its name is the log category of the build model conversion. */
class BuildHost
