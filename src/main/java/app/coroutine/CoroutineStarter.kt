/*
 * Starts a suspend lambda with a receiver without dispatching it, so its first part runs on the
 * calling thread. startCoroutine delivers the outcome to a completion continuation.
 * runWithReceiver instead hands the outcome to a scope coroutine and returns it directly to the
 * caller. Both rely on runCatchingWithValue to turn a thrown exception into a Result, so failures
 * follow the same path as values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object CoroutineStarter {
    // Runs the block right away on the current thread, inside the completion's thread context
    @JvmStatic
    fun startCoroutine(block: suspend (Any?) -> Any?, receiver: Any?, completion: Continuation<Any?>) {
        // All later calls use probeCompletion rather than completion, so debug probes observe both
        // the creation and the resume of this coroutine.
        val probeCompletion = probeCoroutineCreated(completion)
        val result = runCatchingWithValue {
            val context = probeCompletion.context
            // The value returned here must reach restoreThreadContext in the finally block, so the
            // thread's previous context is put back even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                probeCoroutineResumed(probeCompletion)
                block.startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }
        // When the block suspends, it resumes the completion by itself later, so only a direct
        // value or a thrown exception is forwarded here; for example, a block that returns 42
        // without suspending leads to resumeWith(success(42)).
        result.fold(
            onSuccess = { value ->
                if (value !== COROUTINE_SUSPENDED) {
                    probeCompletion.resumeWith(Result.success(value))
                }
            },
            onFailure = { exception ->
                probeCompletion.resumeWith(Result.failure(exception))
            }
        )
    }

    /**
     * Catches every Throwable, including errors, and being inline lets the caller's block run
     * without a lambda allocation.
     */
    private inline fun runCatchingWithValue(block: () -> Any?): Result<Any?> {
        return try {
            Result.success(block())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    // Runs the block on the scope coroutine and returns its result, or COROUTINE_SUSPENDED if it has to wait
    @Suppress("EXPOSED_PARAMETER_TYPE")
    @JvmStatic
    fun runWithReceiver(coroutine: ScopeCoroutine<Any?>, receiver: Any?, block: suspend (Any?) -> Any?): Any? {
        // A thrown exception is wrapped as CompletedExceptionally, so it enters makeCompletingOnce
        // like any other result.
        return runCatchingWithValue {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        }.getOrElse { e ->
            CompletedExceptionally(e)
        }.let { result ->
            when {
                result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                else -> {
                    // While child jobs are still running, the state is COMPLETING_WAITING_CHILDREN
                    // and the caller suspends; a final exceptional state is rethrown, and any
                    // other state is unboxed into the plain value.
                    val state = coroutine.makeCompletingOnce(result)
                    when {
                        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                        state is CompletedExceptionally -> throw state.cause
                        else -> state.unboxState()
                    }
                }
            }
        }
    }
}
