package network

import java.io.IOException
import java.net.Socket

/** Closes [socket], ignoring a failure to close. */
fun closeSocket(socket: Socket) {
    try {
        socket.close()
    } catch (e: IOException) {
        // nothing left to do with a socket that fails to close
    }
}
