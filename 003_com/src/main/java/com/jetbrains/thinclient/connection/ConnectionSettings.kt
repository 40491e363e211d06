package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.settings.RetrySettings
import java.net.URI

/** Where the client connects: the join link of the host (tcp://host:port, the token after '#'). */
data class ConnectionSettings(val url: String) {
  fun retryPolicy(): RetryPolicy = RetryPolicy(RetrySettings.instance.maxAttempts)

  fun targetName(): String = URI(url).host ?: url

  /** The link without its token, fit for a log. */
  fun safeJoinLink(): String = url.substringBefore('#')

  fun replaceUrl(newUrl: String): ConnectionSettings = copy(url = newUrl)
}

/** How often a failed try is repeated; zero or less tries forever. */
class RetryPolicy(private val attempts: Int) {
  fun maxAttempts(): Int = attempts

  fun isUnlimited(): Boolean = attempts <= 0
}
