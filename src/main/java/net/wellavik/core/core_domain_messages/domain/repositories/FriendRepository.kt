/*
 * Contract for loading all friends at once, with no paging. One Single emits the whole list or a
 * CustomError.
 */
package net.wellavik.core.core_domain_messages.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.entities.FriendEntity

interface FriendRepository {

    fun getAll(): Single<Result<List<FriendEntity>, CustomError>>

}
