package com.jetbrains.rd.platform.codeWithMe.model

/** The certificate the host shows to guests, by its public key. */
data class HostCertificate(val publicKey: String)

/** Why a session ended. */
data class SessionEndReason(val reason: String)
