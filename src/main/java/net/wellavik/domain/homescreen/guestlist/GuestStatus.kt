/*
 * Guest status values, each matched against GuestListItemEntity.type strings.
 */
package net.wellavik.domain.homescreen.guestlist

internal enum class GuestStatus(val value: String) {
  GUESTS("guests"),
  ATTENDING("attending"),
  PENDING("pending"),
  DECLINED("declined"),
  SEATED("seated")
}
