/*
 * Suspending storage calls for experiments keyed by id: insert, a lookup that returns null when
 * nothing matches, and deletion.
 */
package net.wellavik.libs.lib_flipper.datasources.local

import net.wellavik.libs.lib_flipper.datasources.local.model.LocalExperiment

interface ExperimentDao {

	suspend fun insert(experiment: LocalExperiment)

	suspend fun getExperimentById(experimentId: String): LocalExperiment?

	suspend fun deleteExperimentById(experimentId: String)
}
