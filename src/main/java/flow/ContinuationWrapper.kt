/*
 * Continuation that passes every resume to a delegate while reporting its own coroutine context.
 * As a CoroutineStackFrame it exposes the delegate as its caller frame, when the delegate is one.
 * It adds no stack trace element of its own.
 */
package flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContinuationWrapper(
    private val delegate: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?> by delegate, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null
}
