package randomid

import javax.inject.Inject

/** Gives random ids; its callers make each id as a random UUID string. */
class GetRandomIdUseCase @Inject constructor()
