/*
 * Wraps a RandomAccessFile and hands out FileSink and FileSource streams on it, counting each one
 * in openStreamCount. Two locks share the work: the ReentrantLock guards closed and the count, and
 * synchronized on the handle guards calls on the file itself. Every operation first checks closed
 * under the ReentrantLock, so a call after close throws IllegalStateException. Close shuts the
 * file only when no stream is counted.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
   /**
    * When false, sink and flush throw IllegalStateException, while source and length still work.
    */
   public final boolean readWrite;
   public final ReentrantLock lock;
   public final RandomAccessFile file;
   /**
    * Set once by close and never reset.
    */
   public boolean closed;
   public int openStreamCount;

   public FileHandle(boolean readWrite, RandomAccessFile file) {
      this.readWrite = readWrite;
      this.lock = new ReentrantLock();
      this.file = file;
   }

   public static FileSink sink(FileHandle fileHandle) {
      if (!fileHandle.readWrite) {
         throw new IllegalStateException("file handle is read-only");
      } else {
         ReentrantLock lock = fileHandle.lock;
         lock.lock();

         try {
            if (fileHandle.closed) {
               throw new IllegalStateException("closed");
            }

            // Counted before the FileSink exists, so a close that runs after this point sees the
            // stream and leaves the file open.
            ++fileHandle.openStreamCount;
         } finally {
            lock.unlock();
         }

         return new FileSink(fileHandle, 0L);
      }
   }

   public final void flush() throws IOException {
      if (!this.readWrite) {
         throw new IllegalStateException("file handle is read-only");
      } else {
         ReentrantLock lock = this.lock;
         lock.lock();

         try {
            if (this.closed) {
               throw new IllegalStateException("closed");
            }
         } finally {
            lock.unlock();
         }

         synchronized (this) {
            // Forces written data to the storage device through the file descriptor.
            this.file.getFD().sync();
         }
      }
   }

   public final long length() throws IOException {
      ReentrantLock lock = this.lock;
      lock.lock();

      try {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }
      } finally {
         lock.unlock();
      }

      long length;
      synchronized (this) {
         length = this.file.length();
      }
      return length;
   }

   public final FileSource source(long position) {
      ReentrantLock lock = this.lock;
      lock.lock();

      try {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }

         ++this.openStreamCount;
      } finally {
         lock.unlock();
      }

      return new FileSource(this, position);
   }

   @Override
   public final void close() {
      try {
         ReentrantLock lock = this.lock;
         lock.lock();

         int openCount;
         try {
            if (this.closed) {
               // A second close returns here, so closing more than once has no further effect.
               return;
            }

            this.closed = true;
            openCount = this.openStreamCount;
         } finally {
            lock.unlock();
         }

         // The file stays open until the last stream on it is closed.
         if (openCount != 0) {
            return;
         }

         synchronized (this) {
            this.file.close();
         }
      } catch (Throwable e) {
         // Any failure, including an IOException from closing the file, leaves unchanged through
         // sneakyThrow, even though close declares no exceptions.
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
