/*
 * Runs a suspend block at once in the caller's frame, without dispatching. The target context's
 * thread elements are installed only for the part that runs now, and the previous thread state is
 * put back before this function returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package flow

import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs [block] with [value] right away in [context], with the context's thread elements installed
 * around it; a suspended block resumes its caller through [ContinuationWrapper].
 */
internal suspend fun withContextUndispatched(
    context: CoroutineContext,
    value: Any?,
    countOrElement: Any,
    block: suspend (Any?) -> Unit,
): Unit = suspendCoroutineUninterceptedOrReturn { caller ->
    val oldValue = updateThreadContext(context, countOrElement)
    try {
        // Yields either the block's result or the suspended marker, and
        // suspendCoroutineUninterceptedOrReturn hands either straight to the caller.
        block.startCoroutineUninterceptedOrReturn(value, ContinuationWrapper(caller as Continuation<Any?>, context) as Continuation<Unit>)
    } finally {
        restoreThreadContext(context, oldValue)
    }
}
