/*
 * Room database that exposes the experiment DAO.
 */
package net.wellavik.libs.lib_flipper.datasources.local

import androidx.room.RoomDatabase

abstract class FlipperDatabase : RoomDatabase() {

	abstract fun experimentDao(): ExperimentDao
}
