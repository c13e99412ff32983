/*
 * Two choices for when the last-sync stamp is recorded; AppFlavorConfig's constructor always picks
 * ON_ANY_OK.
 */
package config.flavor;

public enum SyncStampPolicy {
    ON_DRAIN,
    ON_ANY_OK
}
