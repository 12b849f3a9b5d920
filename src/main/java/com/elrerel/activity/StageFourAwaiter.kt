/*
 * run sends one null to the producer channel, suspending until accepted.
 */
package com.elrerel.activity

import kotlinx.coroutines.channels.ProducerScope

private class StageFourAwaiter(private val emitter: ProducerScope<Any?>) {
    suspend fun run() {
        emitter.send(null)
    }
}
