/*
 * Tests a flow collector wrapper and CoroutineStarter's three ways of running a block, with a
 * ThreadLocal probe showing which context each block ran in. The file-level suppression lets the
 * test reach kotlinx's internal ScopeCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import app.coroutine.CoroutineStarter
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.suspendCoroutine

class CoroutinePlumbingTest {
    /**
     * asContextElement puts a value into this ThreadLocal while a coroutine runs in that context
     * and restores the old value on leaving, so reading it inside a block shows the active
     * context.
     */
    private val local = ThreadLocal<String?>()

    @Test
    fun safeCollectorGetsEachValueInOrderInItsContext() {
        val seen = mutableListOf<Pair<Any?, String?>>()
        val collector = SafeFlowCollector(FlowCollector { seen += it to local.get() }, local.asContextElement("collector"))
        runBlocking { flowOf(1, 2, 3).collect(collector) }
        assertEquals(listOf(1 to "collector", 2 to "collector", 3 to "collector"), seen)
        assertNull(local.get())
    }

    @Test
    fun startCoroutineRunsAtOnceInTheCompletionContext() {
        val results = mutableListOf<Result<Any?>>()
        val completion = Continuation<Any?>(local.asContextElement("started")) { results += it }
        // The assertions follow the calls with no dispatcher or runBlocking, so each block must
        // run at once and report to the completion; the thrown failure arrives there as a Result
        // instead of escaping to the caller.
        CoroutineStarter.startCoroutine({ "$it ran in ${local.get()}" }, "block", completion)
        val failure = IllegalStateException("boom")
        CoroutineStarter.startCoroutine({ throw failure }, null, completion)
        assertEquals(listOf(Result.success("block ran in started"), Result.failure<Any?>(failure)), results)
        assertNull(local.get())
    }

    private fun scope() = ScopeCoroutine(EmptyCoroutineContext, Continuation<Any?>(EmptyCoroutineContext) {})

    @Test
    fun runWithReceiverReturnsRethrowsOrSuspends() {
        assertEquals("r!", CoroutineStarter.runWithReceiver(scope(), "r") { "$it!" })
        val failure = IllegalArgumentException("bad")
        // The same exception instance comes back, unwrapped.
        assertSame(failure, runCatching { CoroutineStarter.runWithReceiver(scope(), null) { throw failure } }.exceptionOrNull())
        // A block that suspends and is never resumed yields the COROUTINE_SUSPENDED marker instead
        // of blocking.
        assertSame(COROUTINE_SUSPENDED, CoroutineStarter.runWithReceiver(scope(), null) { suspendCoroutine<Any?> { } })
    }
}
