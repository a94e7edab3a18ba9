package host

import component.HostComponent

/**
 * An activity that hands its [HostComponent] to what it hosts.
 */
interface HostComponentProvider {
    fun getHostComponent(): HostComponent
}
