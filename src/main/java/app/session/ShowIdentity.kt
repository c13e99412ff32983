/*
 * Shows "Masuk sebagai" followed by the first name found in the stored vendor JSON, or
 * IDENTITY_EMPTY when there is no name or it is empty.
 */
package app.session

import app.main.AppServices

internal suspend fun showIdentity(services: AppServices, fragment: SessionGateFragment) {
  val vendorJson = services.settings.getVendor().orEmpty()
  val name = Regex(SessionGateFragment.NAME_PATTERN)
    .find(vendorJson)
    ?.groupValues
    ?.get(1)
    .orEmpty()
  fragment.identityView?.text =
    if (name.isNotEmpty()) "${SessionGateFragment.IDENTITY_PREFIX}$name"
    else SessionGateFragment.IDENTITY_EMPTY
}
