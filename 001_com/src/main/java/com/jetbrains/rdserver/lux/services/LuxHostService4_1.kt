package com.jetbrains.rdserver.lux.services

import kotlinx.coroutines.CoroutineScope

internal class LuxHostService4_1(private val items: List<Int>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val state = LuxHostService.getState()
        LuxHostConnection.allInstances.forEach {
            it.removeItemsFromCache(items)
            if (state != null) return@forEach
        }
    }
}
