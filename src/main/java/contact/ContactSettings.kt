package contact

/** The push SDK's contact field that the app's contact id is set under. */
class ContactSettings(val contactFieldId: Int?)
