// Stand-in for the push SDK's id provider (the real SDK is not served): the SDK's component holds one;
// the ids themselves come from [UuidGenerator].
package uuid

class UuidProvider
