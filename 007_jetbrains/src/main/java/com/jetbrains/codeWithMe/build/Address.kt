package com.jetbrains.codeWithMe.build

import kotlinx.serialization.Serializable

/**
 * Where an archive is downloaded from, with the checksum it must have.
 */
@Serializable
data class Address(
  val url: String,
  val checksum: String? = null
)
