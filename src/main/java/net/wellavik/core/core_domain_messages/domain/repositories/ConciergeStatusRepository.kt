/*
 * Contract for fetching a chat described by a ConciergeStatusInput. The Single yields one Result,
 * holding either the ChatEntity or a CustomError, so errors arrive as values.
 */
package net.wellavik.core.core_domain_messages.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.entities.ChatEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConciergeStatusInput

interface ConciergeStatusRepository {
    fun fetchChat(input: ConciergeStatusInput): Single<Result<ChatEntity, CustomError>>
}
