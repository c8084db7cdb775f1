// Stand-in for the RxJava 2 location manager (ru.solodovnikov.rx2locationmanager, served by no registry), on the
// platform LocationManager: requests are tried in the order added, the first one that yields a location wins,
// and the default location answers when none does.
package ru.solodovnikov.rx2locationmanager

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/** A span of time: the oldest age of a last location, or the longest wait for a new one. */
class LocationTime(val time: Long, val timeUnit: TimeUnit) {
    fun toMillis(): Long = timeUnit.toMillis(time)
}

/** Turns the errors of a request into "no location"; a null list means every error. */
class IgnoreErrorTransformer(private val errorsToIgnore: List<Class<out Throwable>>?) :
    MaybeTransformer<Location, Location> {
    override fun apply(upstream: Maybe<Location>): MaybeSource<Location> =
        upstream.onErrorResumeNext(Function<Throwable, MaybeSource<Location>> { error ->
            if (errorsToIgnore == null || errorsToIgnore.any { it.isInstance(error) }) Maybe.empty() else Maybe.error(error)
        })
}

@SuppressLint("MissingPermission")
class LocationRequestBuilder(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var requests: Maybe<Location> = Maybe.empty()
    private var defaultLocation: Location? = null

    /** The provider's last known location, when it is no older than [howOld]. */
    fun addLastLocation(
        provider: String,
        howOld: LocationTime?,
        transformer: MaybeTransformer<Location, Location>?
    ): LocationRequestBuilder = add(Maybe.defer {
        val last = locationManager.getLastKnownLocation(provider)
        if (last == null || (howOld != null && System.currentTimeMillis() - last.time > howOld.toMillis())) {
            Maybe.empty()
        } else {
            Maybe.just(last)
        }
    }, transformer)

    /** A new location from the provider, waited for at most [timeOut]. */
    fun addRequestLocation(
        provider: String,
        timeOut: LocationTime?,
        transformer: MaybeTransformer<Location, Location>?
    ): LocationRequestBuilder {
        val request = Maybe.create<Location> { emitter ->
            val listener = LocationListener { location -> emitter.onSuccess(location) }
            emitter.setCancellable { locationManager.removeUpdates(listener) }
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        }
        return add(if (timeOut != null) request.timeout(timeOut.time, timeOut.timeUnit) else request, transformer)
    }

    fun setDefaultLocation(location: Location?): LocationRequestBuilder = apply { defaultLocation = location }

    fun create(): Single<Location> = defaultLocation?.let { requests.toSingle(it) } ?: requests.toSingle()

    private fun add(request: Maybe<Location>, transformer: MaybeTransformer<Location, Location>?): LocationRequestBuilder =
        apply { requests = requests.switchIfEmpty(if (transformer != null) request.compose(transformer) else request) }
}
