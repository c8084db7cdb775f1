/*
 * Declares the contract for fetching a remote chat, with failures delivered as CustomError values
 * inside a Result instead of as stream errors.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteChatEntity

interface RemoteChatDataSource {
    fun fetchChat(type: String, itemId: String, url: String?): Single<Result<RemoteChatEntity, CustomError>>
}
