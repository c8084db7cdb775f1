/*
 * Declares sending one review input to a remote service, with success or a CustomError wrapped in
 * a Result inside a Single.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_review.data.datasources.remotereview.model.RemoteSendReviewInput

internal interface RemoteReviewSource {
    fun sendReview(input: RemoteSendReviewInput): Single<Result<Boolean, CustomError>>
}
