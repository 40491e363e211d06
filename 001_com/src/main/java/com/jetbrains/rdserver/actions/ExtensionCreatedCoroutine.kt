package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel

// Coroutine body run once the actions extension has been created: sends the action registry to the client.
internal suspend fun extensionCreatedCoroutine(host: BackendActionsRegistrationHost, model: AsyncActionsModel) {
  host.sendActionRegistry(model)
}
