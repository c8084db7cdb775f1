/*
 * Stores experiments locally and reads one back only while it has not expired.
 */
package net.wellavik.libs.lib_flipper.datasources.local

import net.wellavik.libs.lib_flipper.datasources.local.model.LocalExperiment

internal interface LocalFlipperDataSource {

	suspend fun saveExperiment(localExperiment: LocalExperiment)

	suspend fun getNonExpiredExperiment(experimentId: String): LocalExperiment?
}
