package net.wellavik.core.domain.guest.usecases.getnewguestforminfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface NewGuestFormInfoUseCase {
    /**
     * guestId may be null and goes to the repository unchanged. The entity is converted to the
     * caller's typeClass.
     */
    fun <T : Any> execute(guestId: Int?, typeClass: KClass<T>): Single<Result<T, ErrorResponse>>
}
