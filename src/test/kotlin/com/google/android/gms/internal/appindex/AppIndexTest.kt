/*
 * Tests app-indexing internals on Robolectric with the test standing between them and Play
 * services. The anonymous GoogleApi keeps each write with a completion source the test settles.
 * sent replays a binder call into a recording Binder. ShadowGoogleApi records calls in the one
 * test that installs it.
 */
package com.google.android.gms.internal.appindex

import android.content.Context
import android.content.ContextWrapper
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import com.google.android.gms.appindex.Action
import com.google.android.gms.appindex.AppIndexException
import com.google.android.gms.appindex.AppIndexInvalidArgumentException
import com.google.android.gms.appindex.AppIndexTooManyArgumentsException
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appindexing.internal.zzg
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class AppIndexTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // Its writes wait on sources that the test completes.
    private val writes = mutableListOf<Pair<k_2, TaskCompletionSource<Any?>>>()
    /**
     * Overriding doWrite keeps writes from reaching Play services: each returns the task of a
     * fresh source kept in writes, so it completes only when the test settles that source.
     */
    private val api = object : GoogleApi<Api.ApiOptions.NoOptions>(context, zzv.zze, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS) {
        @Suppress("UNCHECKED_CAST")
        override fun <R, A : Api.AnyClient> doWrite(call: TaskApiCall<A, R>): Task<R> {
            val source = TaskCompletionSource<Any?>()
            // The cast assumes each write is a k_2; any other call type throws ClassCastException
            // here.
            writes += call as k_2 to source
            return source.task as Task<R>
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun sentPayloads() = writes.map { l_2.c(it.first.a) }

    @Test
    fun customActionFailsAtOnceAndZzkActionEndsInPlayServicesFailure() {
        val userActions = zzab(context)
        // An Action with nothing in it must fail synchronously: the returned task already holds an
        // invalid-argument exception.
        assertTrue(userActions.start(object : Action {}).exception is AppIndexInvalidArgumentException)
        val task = userActions.end(zzk())
        // Waits up to ten seconds of wall time, idling the looper, for the task to finish.
        val end = System.currentTimeMillis() + 10_000
        while (!task.isComplete && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // Without Play services the test expects API_NOT_CONNECTED naming the lightweight API;
        // after a timeout the exception is null and the cast fails the test.
        val error = task.exception as ApiException
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, error.statusCode)
        assertTrue(error.message!!.contains("AppDataSearch.LIGHTWEIGHT_API"))
    }

    @Test
    fun statusCodesMapToExceptionTypesAndEmptyMessagesFallBack() {
        // 17510 must map to the invalid-argument type and keep the status message.
        val invalid = zzac.zza(Status(17510, "bad"), "fallback")
        assertEquals(AppIndexInvalidArgumentException::class.java to "bad", invalid.javaClass to invalid.message)
        assertEquals(AppIndexTooManyArgumentsException::class.java, zzac.zza(Status(17511, "many"), "fallback").javaClass)
        // An unmapped code with an empty message falls back to the given text.
        val other = zzac.zza(Status(8, ""), "fallback")
        assertEquals(AppIndexException::class.java to "fallback", other.javaClass to other.message)
    }

    @Test
    fun requestsRunOneAtATimeInOrderAndAFailedHeadStartsTheNext() {
        val queue = m_2(api)
        val payloads = List(3) { zzg() }
        // All three are queued at once, yet only the first is written until its write settles.
        val tasks = payloads.map { queue.c(it) }
        assertEquals(payloads.take(1), sentPayloads())
        val failure = RuntimeException("down")
        for (i in 0..1) {
            // Failing the head must pass that same exception object to its task and start the next
            // write; after two rounds all three are written.
            writes[i].second.setException(failure)
            idle()
            assertSame(failure, tasks[i].exception)
            assertEquals(payloads.take(i + 2), sentPayloads())
        }
        // The third write's source is never settled, so its task stays open.
        assertFalse(tasks[2].isComplete)
    }

    @Test
    fun callbackCompletesTheRequestOnceOnSuccessAndFailure() {
        // Runs once with success and once with 17510 and an empty message.
        for (status in listOf(Status.RESULT_SUCCESS, Status(17510, ""))) {
            val request = l_2(m_2(api), zzg())
            val write = TaskCompletionSource<Void>()
            val callback = j_2(k_2(request, null), write)
            callback.onResult(status)
            // The second result carries the opposite outcome, and the assertions require it to
            // change nothing.
            callback.onResult(if (status.isSuccess) Status(17511, "late") else Status.RESULT_SUCCESS)
            // The write source succeeds for either status; the request task carries the outcome,
            // and an empty message falls back to the generic indexing text.
            assertTrue(write.task.isSuccessful)
            val error = request.a().exception
            if (status.isSuccess) assertTrue(request.a().isSuccessful)
            else assertEquals(AppIndexInvalidArgumentException::class.java to "Indexing error, please try again.", error?.javaClass to error?.message)
        }
    }

    @Test
    fun flagsContextIsSetOnceWithTheApplicationContext() {
        val field = zzaj::class.java.getDeclaredField("zzc").apply { isAccessible = true }
        // Clearing the static zzc by reflection makes this test's first zza call the first one in
        // the process.
        field.set(null, null)
        zzaj.zza(ContextWrapper(context))
        val flags = field.get(null) as c_2
        assertSame(context.applicationContext, flags.a())
        // A context that returns itself as application context must leave the stored object
        // unchanged.
        zzaj.zza(object : ContextWrapper(context) {
            override fun getApplicationContext() = this
        })
        assertSame(flags, field.get(null))
    }

    /** What a call through zzf sends: the code, the callback binder, then every int of the parcel. */
    private fun sent(call: (zzf) -> Unit): List<Any?> {
        var sent: List<Any?> = emptyList()
        call(zzf(object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // enforceInterface throws SecurityException when the caller wrote another token.
                data.enforceInterface("com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch")
                // Ints are read until no data is left, so the list ends with every trailing int.
                sent = listOf(code, data.readStrongBinder()) + generateSequence { if (data.dataAvail() > 0) data.readInt() else null }
                reply?.writeNoException()
                return true
            }
        }))
        return sent
    }

    @Test
    fun zzfWritesTokenCallbackAndActionsInOrderWithCode7() {
        val callback = zzy(o_2(null, arrayOf()))
        // Expects transaction code 7, the callback binder, then the ints 2, 1, 0, 0.
        assertEquals(listOf(7, callback, 2, 1, 0, 0), sent { it.zzd(callback, arrayOf(zzk(), null)) })
    }

    @Implements(GoogleApi::class)
    class ShadowGoogleApi {
        /**
         * Records every call and returns a task that never completes, so nothing leaves the test;
         * the list is never cleared.
         */
        @Implementation
        protected fun doWrite(call: TaskApiCall<*, *>): Task<*> = TaskCompletionSource<Any?>().task.also { calls += call }

        companion object { val calls = mutableListOf<TaskApiCall<*, *>>() }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Play services API package so the
     * shadow takes effect there.
     */
    @Test
    @Config(shadows = [ShadowGoogleApi::class], instrumentedPackages = ["com.google.android.gms.common.api"])
    fun endSendsTheActionAsEndedAfterStart() {
        val userActions = zzab(context)
        val action = zzk()
        userActions.start(action)
        userActions.end(action)
        // Replays each recorded call through o_2.a into sent and keeps its last int: 1 after
        // start, then 2 after end.
        assertEquals(listOf(1, 2), ShadowGoogleApi.calls.map { call -> sent { (call as o_2).a(it) }.last() })
    }

    @Test
    fun zzbEnforcesItsInterfaceToken() {
        val stub = object : zzb("unused") {
            // The handler accepts any code, so only the token check can fail.
            override fun zza(code: Int, data: Parcel, reply: Parcel?, flags: Int) = true
        }
        // The binder reports what onTransact throws in the reply, as across processes.
        fun call(token: String) = Parcel.obtain().also { stub.transact(1, Parcel.obtain().apply { writeInterfaceToken(token) }, it, 0) }.readException()
        call("com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearchCallbacks")
        // A foreign token must come back as SecurityException from readException.
        assertThrows(SecurityException::class.java) { call("com.example.Other") }
    }
}
