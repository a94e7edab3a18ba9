package component

/**
 * The component of a host activity, handed to what the activity hosts.
 */
interface HostComponent
