@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

/**
 * The count of thread-context elements in [context], handed to the thread-context update.
 */
fun contextElements(context: CoroutineContext): Any = threadContextElements(context)
