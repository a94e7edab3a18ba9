/*
 * Wraps one BuildVariant so it can be passed around as a single held value.
 */
package app.network

import app.device.BuildVariant

class BuildVariantHolder(val buildVariant: BuildVariant)
