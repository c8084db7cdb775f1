/*
 * Domain contract for the use case that yields a single VendorTeamEntity.
 */
package net.wellavik.domain.homescreen.vendorteam.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity

interface VendorTeamUseCase : UseCase<VendorTeamEntity>
