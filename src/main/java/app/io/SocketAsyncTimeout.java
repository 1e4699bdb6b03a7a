/*
 * Closes its socket when the timeout fires, and builds SocketTimeoutException values that report
 * the timeout with an optional cause.
 */
package app.io;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends Timeout {
   public final Socket socket;

   public SocketAsyncTimeout(Socket socket) {
      this.socket = socket;
   }

   @Override
   public final void timedOut() {
      Socket socket = this.socket;

      try {
         socket.close();
      } catch (Exception e) {
         // A failing close is only logged at WARNING, with the socket in the message.
         Platform.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } catch (AssertionError e) {
         // An AssertionError passes through unless Util.isIgnorable accepts it, in which case it
         // is logged like other failures.
         if (!Util.isIgnorable(e)) {
            throw e;
         }

         Platform.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      }

   }

   public final IOException newTimeoutException(IOException cause) {
      SocketTimeoutException ioe = new SocketTimeoutException("timeout");
      // A null cause leaves the exception without one.
      if (cause != null) {
         ioe.initCause(cause);
      }

      return ioe;
   }
}
