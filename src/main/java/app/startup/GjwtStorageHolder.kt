/*
 * Holds the CharArrayHolder passed at construction and adds no behavior.
 */
package app.startup

import app.push.zenvoto.CharArrayHolder

class GjwtStorageHolder(val gjwtInMemoryStorage: CharArrayHolder)
