/*
 * Connects the invitation-template repository contract to the remote guest data source and a
 * preferences store, using Converter to turn inputs into remote inputs and remote models into
 * domain entities. Most methods share one pattern: a Failure from the data source is passed on
 * unchanged, and a Success has its value converted. Several of them catch a conversion exception
 * and turn it into Failure(Unexpected). Where the input is converted first, that happens before
 * any Single is built, so a failure there returns an already-completed Single of Failure. The
 * email-confirmation check prefers a cached true in preferences and stores a true it gets back
 * from the server.
 */
package net.wellavik.core.domain.guest.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationTemplateInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteWebsiteInfoInput
import net.wellavik.core.domain.guest.domain.entities.RequestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationTemplateInput
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity
import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingWebsiteEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository

internal class InvitationTemplateRepositoryImpl(
    private val preferencesProvider: PreferencesProvider,
    private val remoteGuestDS: RemoteGuestDataSource
) : InvitationTemplateRepository, Converter {

    /**
     * Each remote guest is converted in order. If any one element throws, the whole list is
     * dropped and the result becomes Failure(Unexpected), not a partial list.
     */
    override fun getAllGuests(): Single<Result<List<GuestEntity>, CustomError>> = remoteGuestDS.getListOfGuests().map {
        when (it) {
            is Failure -> it
            is Success -> try {
                val guestsConverted = it.value.map { remoteGuestEntity -> remoteGuestEntity.convert(GuestEntity::class) }
                Success(guestsConverted)
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * Uses the same all-or-nothing list conversion as getAllGuests, but only for guests of the
     * given event id.
     */
    override fun getInvitationGuests(eventId: Int): Single<Result<List<GuestEntity>, CustomError>> = remoteGuestDS.getListOfGuestsByEvent(eventId).map {
        when (it) {
            is Failure -> it
            is Success -> try {
                val guestsConverted = it.value.map { remoteGuestEntity -> remoteGuestEntity.convert(GuestEntity::class) }
                Success(guestsConverted)
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }
    }

    /**
     * The try here guards converting the input and building the Single. Converting the returned
     * entity happens later, inside map, when the Single runs.
     */
    override fun updateInvitationTemplate(eventId: Int, input: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>> = try {
        val remoteInvitationTemplateInput = input.convert(RemoteInvitationTemplateInput::class)

        remoteGuestDS.editInvitationTemplate(eventId, remoteInvitationTemplateInput).map { resultEntity ->
            when (resultEntity) {
                is Success -> Success(resultEntity.value.convert(InvitationTemplateEntity::class))
                is Failure -> resultEntity
            }
        }
    } catch (e: Exception) {
        Single.just(Failure(Unexpected(cause = e)))
    }

    /**
     * Worked case: if the key is absent or holds false, the remote check runs. A Success(true)
     * from it is then written to preferences, so the next call returns Success(true) with no
     * remote call. A Success(false) or a Failure leaves preferences untouched.
     */
    override fun getEmailConfirmation(preferencesName: String, key: String): Single<Result<Boolean, CustomError>> =
        Single.just(
            preferencesProvider.contains(
                preferencesName,
                key
            )
        )
            .flatMap { containsEmailConsent ->
                if (containsEmailConsent) {
                    // contains is checked first, so a missing key goes straight to the remote
                    // check and is never read here.
                    val emailConsent = preferencesProvider.getBoolean(
                        preferencesName,
                        key
                    )

                    if (emailConsent) {
                        Single.just(Success(true))
                    } else {
                        remoteGuestDS.getEmailConfirmation()
                    }
                } else {
                    remoteGuestDS.getEmailConfirmation()
                }
            }.doOnSuccess { result ->
                when (result) {
                    is Success ->
                        with(result.value) {
                            // Only a true value is written. A cached true that came from the
                            // shortcut branch also reaches this point and is written again with
                            // the same value.
                            if (this) preferencesProvider.putBoolean(
                                preferencesName,
                                key,
                                this
                            )
                        }
                    is Failure -> {
                    }
                }
            }


    /**
     * Mirrors updateInvitationTemplate without an event id: the input becomes
     * RemoteInvitationTemplateInput before the call, and a Success value becomes
     * InvitationTemplateEntity.
     */
    override fun createInvitationTemplate(input: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>> =
        try {
            val remoteInvitationTemplateInput =
                input.convert(RemoteInvitationTemplateInput::class)

            remoteGuestDS.addInvitationTemplate(remoteInvitationTemplateInput).map { resultEntity ->
                when (resultEntity) {
                    is Success -> Success(resultEntity.value.convert(InvitationTemplateEntity::class))
                    is Failure -> resultEntity
                }
            }
        } catch (e: Exception) {
            Single.just(Failure(Unexpected(cause = e)))
        }

    /**
     * The input becomes RemoteWebsiteInfoInput before the call, and a Success value becomes
     * WeddingWebsiteEntity. Failures pass through as they are.
     */
    override fun createWeddingWebsite(input: WebsiteInfoInput): Single<Result<WeddingWebsiteEntity, CustomError>> =
        try {
            val remoteWebsiteInfoInput =
                input.convert(RemoteWebsiteInfoInput::class)

            remoteGuestDS.createWebsite(remoteWebsiteInfoInput).map { resultEntity ->
                when (resultEntity) {
                    is Success ->
                        Success(resultEntity.value.convert(WeddingWebsiteEntity::class))
                    is Failure -> resultEntity
                }

            }
        } catch (e: Exception) {
            Single.just(Failure(Unexpected(cause = e)))
        }

    /**
     * The Boolean from setGuestEmail is forwarded unchanged in both branches, with no conversion.
     */
    override fun setGuestEmail(guestId: Int, email: String): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.setGuestEmail(guestId, email).map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    Success(result.value)
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
            }
        }

    override fun getRequestForm(): Single<Result<RequestFormEntity, CustomError>> =
        remoteGuestDS.getRequestForm()
            .map {
                when (it) {
                    is Failure -> it
                    is Success -> try {
                        // The request form is converted inside the try, so a conversion error
                        // becomes Failure(Unexpected) rather than an error signal on the Single.
                        Success(it.value.convert(RequestFormEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }
}
