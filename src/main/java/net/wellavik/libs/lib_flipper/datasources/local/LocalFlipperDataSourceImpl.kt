/*
 * Stores experiments through the DAO and reads them back with a freshness check. An experiment
 * whose age reaches expirationMillis is deleted and reported as null, so callers only get recent
 * entries. Each step logs under the Flipper tag.
 */
package net.wellavik.libs.lib_flipper.datasources.local

import java.util.concurrent.TimeUnit
import net.wellavik.libs.lib_flipper.datasources.local.model.LocalExperiment
import timber.log.Timber

internal class LocalFlipperDataSourceImpl(
	private val dbDao: ExperimentDao,
	private val expirationMillis: Long = TimeUnit.DAYS.toMillis(1)
) : LocalFlipperDataSource {

	override suspend fun saveExperiment(localExperiment: LocalExperiment) {
		Timber.tag("Flipper").d("Experiment ${localExperiment.experimentId} saved in Room")
		return dbDao.insert(localExperiment)
	}

	override suspend fun getNonExpiredExperiment(experimentId: String): LocalExperiment? =
		getExperiment(experimentId)?.let {
			if (!isExpired(it)) it else {
				Timber.tag("Flipper").d("Experiment is expired. Remove from local")
				// Deleting here means a later lookup for the same id finds nothing instead of the
				// stale entry.
				removeExperiment(it.experimentId)
				null
			}
		}

	suspend fun removeExperiment(experimentId: String) {
		return dbDao.deleteExperimentById(experimentId)
	}

	suspend fun getExperiment(experimentId: String): LocalExperiment? =
		dbDao.getExperimentById(experimentId).also { experiment ->
			if (experiment != null) {
				Timber.tag("Flipper").d("Experiment ${experiment.experimentId} obtained from Room: $experiment")
			} else {
				Timber.tag("Flipper").d("Experiment $experimentId doesn't exist in Room")
			}
		}

	fun isExpired(experiment: LocalExperiment): Boolean {
		Timber.tag("Flipper").d("Checking if it's expired")
		val currentMillis = System.currentTimeMillis()
		val expiredAt = experiment.insertedAt
		// Age is measured from insertedAt, and the comparison is inclusive: with the default of
		// one day, an entry inserted exactly 86,400,000 ms ago already counts as expired.
		return currentMillis - expiredAt >= expirationMillis
	}
}
