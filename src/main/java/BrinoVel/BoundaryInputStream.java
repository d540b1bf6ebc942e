package BrinoVel;

import java.io.IOException;
import java.io.InputStream;

class BoundaryInputStream extends InputStream {
   private InputStream source = null;
   private boolean hasMore = true;
   private byte[] delimiter = null;
   private int bufferSize = 20000;
   private int totalRead = 0;
   private int position = 0;
   /**
    * A boundaryIndex past the buffered data means no delimiter is known. The first read sees
    * position 0 at refillLimit 0, so it refills and searches first.
    */
   private int boundaryIndex = this.bufferSize + 1;
   /**
    * Single-byte and bulk reads refill before they go past this position, so a delimiter that
    * begins near the end of the buffered bytes is seen whole.
    */
   private int refillLimit = 0;
   private int end = 0;
   private byte[] buffer = new byte[this.bufferSize];
   IOException pendingError = null;
   private boolean boundaryReached = false;
   private boolean checkTerminator = false;

   BoundaryInputStream(InputStream source, byte[] delimiter) {
      this.source = source;
      this.delimiter = delimiter;
   }

   private void findBoundary() {
      // Example: end 100 with a 4-byte delimiter gives 97, so a single-byte read at position 97
      // refills first, because bytes 97..99 could be the start of a delimiter whose tail is not
      // read yet.
      this.refillLimit = this.end - this.delimiter.length + 1;
      int start = this.position;
      int found;

      while (true) {
         found = ByteArrayBuilder.indexOf(this.buffer, this.delimiter, start, this.end);
         // A match that reaches the end of the bytes read is accepted without checking the byte after
         // it.
         if (!this.checkTerminator || found == -1 || this.end <= found + this.delimiter.length) {
            break;
         }

         // a real boundary is followed by '-', CR, LF, space or tab
         byte next = this.buffer[found + this.delimiter.length];
         if (next == '-' || next == '\r' || next == '\n' || next == ' ' || next == '\t') {
            break;
         }

         // A match without a valid following byte is treated as data, and the search resumes just
         // past it.
         start = found + this.delimiter.length;
      }

      // With no match, end + 1 can never equal position while buffered bytes remain, so the
      // boundary branch in read cannot fire.
      this.boundaryIndex = found != -1 ? found : this.end + 1;
   }

   public void setCheckTerminator(boolean checkTerminator) {
      this.checkTerminator = checkTerminator;
   }

   public void setDelimiter(byte[] delimiter) {
      this.boundaryReached = false;
      this.delimiter = delimiter;
      // If fewer bytes than the new delimiter's length remain buffered, a search could not see a
      // whole delimiter, so the buffer is topped up first.
      if (this.position + delimiter.length > this.end) {
         this.refill();
      }

      this.findBoundary();
   }

   private void refill() {
      int remaining = this.end - this.position;
      // Unread bytes move to the front and the limit shifts by the same amount. Callers then run
      // findBoundary, which recomputes both the limit and the boundary index.
      System.arraycopy(this.buffer, this.position, this.buffer, 0, remaining);
      this.refillLimit -= this.position;
      this.position = 0;

      try {
         // At most the free tail of the buffer is requested, and the source may return fewer
         // bytes.
         int count = this.source.read(this.buffer, remaining, this.bufferSize - remaining);
         // End of source leaves count at 0, so end stays at the number of carried-over bytes and
         // hasMore turns false.
         this.hasMore = count != -1;
         if (!this.hasMore) {
            count = 0;
         }

         this.end = remaining + count;
         this.totalRead += count;
      } catch (IOException e) {
         // The error is kept rather than thrown here; read and read(byte[],int,int) throw it on
         // their next call.
         this.pendingError = e;
      }

   }

   private void resize(int newSize) {
      int remaining = this.end - this.position;
      byte[] previous = this.buffer;
      // The new size becomes the permanent buffer size. It is length plus delimiter length, which
      // the caller's condition guarantees exceeds the unread bytes being copied.
      this.bufferSize = newSize;
      this.buffer = new byte[newSize];
      System.arraycopy(previous, this.position, this.buffer, 0, remaining);
      this.position = 0;

      try {
         int count = this.source.read(this.buffer, remaining, newSize - remaining);
         this.hasMore = count != -1;
         if (!this.hasMore) {
            count = 0;
         }

         this.end = remaining + count;
         this.totalRead += count;
      } catch (IOException e) {
         this.pendingError = e;
      }

   }

   @Override
   public int read() throws IOException {
      if (this.pendingError != null) {
         throw this.pendingError;
      } else if (!this.hasMore) {
         // Once the source is exhausted, buffered bytes are returned without looking for a
         // delimiter.
         if (this.position < this.end) {
            return this.buffer[this.position++] & 255;
         } else {
            return -1;
         }
      } else if (this.position == this.boundaryIndex) {
         // At the boundary, the delimiter is skipped and the next one is searched for. -2 is
         // returned, which is neither a byte value nor the -1 end marker.
         this.position += this.delimiter.length;
         this.findBoundary();
         this.boundaryReached = true;
         return -2;
      } else if (this.position >= this.refillLimit) {
         // The call refills, searches, then retries recursively, so a caller sees either a byte or
         // a marker.
         this.refill();
         this.findBoundary();
         return this.read();
      } else {
         return this.buffer[this.position++] & 255;
      }
   }

   @Override
   public int read(byte[] target, int offset, int length) throws IOException {
      int count = 0;
      if (this.pendingError != null) {
         throw this.pendingError;
      } else if (!this.hasMore) {
         // Takes the smaller of the request and the bytes left; 0 left means end of stream.
         count = length < this.end - this.position ? length : this.end - this.position;
         if (count == 0) {
            return -1;
         } else {
            System.arraycopy(this.buffer, this.position, target, offset, count);
            this.position += count;
            return count;
         }
      } else if (this.position == this.boundaryIndex) {
         this.position += this.delimiter.length;
         this.findBoundary();
         this.boundaryReached = true;
         return -2;
      } else if (this.position + length >= this.boundaryIndex && this.boundaryIndex < this.end) {
         count = this.boundaryIndex - this.position;
         System.arraycopy(this.buffer, this.position, target, offset, count);
         this.position = this.boundaryIndex;
         return count;
      } else if (this.position + length + this.delimiter.length > this.end) {
         // Fewer than length plus delimiter length bytes are buffered. Example: a 30000-byte
         // request with a 4-byte delimiter swaps in a 30004-byte buffer, then retries.
         this.resize(length + this.delimiter.length);
         this.findBoundary();
         return this.read(target, offset, length);
      } else if (this.position + length > this.refillLimit) {
         // The request fits in the buffer but crosses the refill limit, so the data is topped up
         // before copying.
         this.refill();
         this.findBoundary();
         return this.read(target, offset, length);
      } else {
         System.arraycopy(this.buffer, this.position, target, offset, length);
         this.position += length;
         return length;
      }
   }

   public String readString(TextEncoding encoding) throws EngineException {
      // Decodes everything up to the next delimiter or the end of the stream.
      return encoding.decode(this.readToEnd());
   }

   public byte[] readToEnd() throws EngineException {
      byte[] chunk = new byte[20000];
      ByteArrayBuilder builder = new ByteArrayBuilder();

      try {
         int count;
         // The loop stops on -1 or -2, so only the current part is returned, and a delimiter
         // reached is consumed.
         while((count = this.read(chunk)) >= 0) {
            builder.append(chunk, 0, count);
         }

         return builder.toByteArray();
      } catch (IOException e) {
         throw new EngineException(e);
      }
   }

   long getBytesRead() {
      // Consumed bytes are those read from the source minus those still buffered. Example: 50000
      // read, end 20000, position 5000 gives 35000.
      return this.totalRead - (this.end - this.position);
   }

   long getTotalRead() {
      return this.totalRead;
   }

   boolean skipToBoundary() throws EngineException {
      byte[] chunk = new byte[20000];

      int count;
      try {
         while((count = this.read(chunk)) >= 0) {
            ;
         }
      } catch (IOException e) {
         throw new EngineException(305, "Could not read file.");
      }

      // Returns true when it stopped at a delimiter and false when the source ran out.
      return count == -2;
   }

   @Override
   public void close() throws IOException {
      this.source.close();
   }
}
