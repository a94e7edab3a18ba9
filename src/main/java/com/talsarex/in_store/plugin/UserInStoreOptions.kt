package com.talsarex.in_store.plugin

import kotlinx.serialization.Serializable

/**
 * data class containing method call options for the user inStore status
 * @param isInStore boolean if user is in store or not
 */
@Serializable
data class UserInStoreOptions(
	val isInStore: Boolean
)
