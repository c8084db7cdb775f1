/*
 * Turns the realtime client's stream of raw strings into typed results. The shared MessageParser
 * parses each emitted string into a Message result, which is then converted to the requested type.
 * Parse and conversion failures are emitted as Failure items rather than as stream errors.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationinrealtime

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Observable
import kotlin.reflect.KClass
import net.wellavik.libraries.lib_realtime.client.RealtimeClient

class ConversationRealtimeUseCaseImpl(
    private val realtimeClient: RealtimeClient
) : ConversationRealtimeUseCase, Converter {

    override fun <T : Any> invoke(type: KClass<T>): Observable<Result<T, ErrorResponse>> {
        return realtimeClient.listen()
            .map { MessageParser.instance(it) }
            .map<Result<T, ErrorResponse>> {
                when (it) {
                    is Failure -> Failure(toErrorResponse(it.error))
                    is Success -> try {
                        // convert comes from the Converter interface. Any exception it throws is
                        // caught here, so one bad event yields a Failure instead of terminating
                        // the Observable with onError.
                        Success(it.value.convert(type))
                    } catch (exception: Exception) {
                        Failure(ErrorResponse.Unexpected(exception))
                    }
                }
            }
    }

    /**
     * Every parse failure maps to ErrorResponse.Unexpected, whatever CustomError it carried.
     */
    private fun toErrorResponse(error: CustomError): ErrorResponse = ErrorResponse.Unexpected(error)
}
