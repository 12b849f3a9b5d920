/*
 * Returns a channel that receives a single Unit after the given delay and then closes, produced in
 * the global scope on the given context.
 */
package app.ui

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

fun emitAfterDelay(context: CoroutineContext, delayMillis: Long): ReceiveChannel<Unit> = GlobalScope.produce<Unit>(context) { 
	delay(delayMillis)
	send(Unit)
}
