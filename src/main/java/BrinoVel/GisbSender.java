package BrinoVel;

public class GisbSender implements GisbSenderEvents {
   private GisbSenderEngine engine = null;
   private GisbSenderListener listener = null;

   public GisbSender() {
      this(null);
   }

   public GisbSender(GisbSenderListener listener) {
      this(listener, null);
   }

   public GisbSender(GisbSenderListener listener, Object eventSource) {

      this.listener = listener;

      try {
         // Without an event source, this object becomes the source seen by event consumers.
         this.engine = new GisbSenderEngine(this, eventSource == null ? this : eventSource);
         // Defaults are applied under the initializing flag. An EngineException from them is
         // caught below, and the flag is cleared afterwards regardless.
         this.engine.initializing = true;
         this.engine.setTraceEnabled(false);
         this.engine.setFromId("");
         this.engine.setMessageId("");
         this.engine.setStrictMode(false);
         this.engine.setProtocolVersion("1.6");
         this.engine.setReceiptTo("");
         // The signing and encryption keys start as empty arrays.
         this.engine.setSigningKey(new byte[0]);
         // The default receipt request is an optional PGP-signed receipt with sha1 or md5 as the
         // MIC algorithm.
         this.engine.setReceiptOptions("signed-receipt-protocol=optional, pgp-signature; signed-receipt-micalg=optional, sha1, md5");
         this.engine.setReceiptDeliveryUrl("");
         this.engine.setReceiptType("gisb-acknowledgement-receipt");
         this.engine.setEncryptionKey(new byte[0]);
         this.engine.setAsyncReceipt(false);
         this.engine.setLocalPort(0);
         this.engine.setLogDirectory("");
         this.engine.setTimeout(60);
         this.engine.setProxyServer("");
         this.engine.setProductInfo("IPWorks EDI GISBSender Component - www.vendor.example");
      } catch (EngineException e) {
         ;
      }

      this.engine.initializing = false;
   }

   public void setConfig(String setting) {
      try {
         // Parses one setting string into a ConfigEntry. An EngineException is rethrown as
         // EngineRuntimeException, so callers need no throws clause.
         this.engine.applyConfig(new ConfigEntry(setting));
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   public void setOptionEx(int index, String name, String value, String extra) {
      try {
         // The indexed variant packs index, name, value and extra into one entry.
         this.engine.applyConfig(new ConfigEntry(index, name, value, extra));
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   public String getConfig(String setting) {
      // Reads a setting back; failures are wrapped like those in the setters.
      try {
         return this.engine.getConfig(setting);
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   @Override
   public void fireStatus(int code, String description) {
      // With no listener, each fire method drops its event.
      if (this.listener != null) {
         this.listener.onStatus(code, description);
      }
   }

   @Override
   public void fireError(int code, String description) {
      if (this.listener != null) {
         this.listener.onError(code, description);
      }
   }

   @Override
   public void fireLog(int level, String message) {
      if (this.listener != null) {
         this.listener.onLog(level, message);
      }
   }

   @Override
   public void fireHeader(String field, String value) {
      if (this.listener != null) {
         this.listener.onHeader(field, value);
      }
   }

   @Override
   public void fireData(String name, byte[] data) {
      if (this.listener != null) {
         this.listener.onData(name, data);
      }
   }

   @Override
   public void fireSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept) {
      // The listener receives the same accept array, so an element it sets is visible to the
      // caller once this returns.
      if (this.listener != null) {
         this.listener.onSigned(certificate, subject, issuer, status, accept);
      }
   }

   @Override
   public void fireMessage(String message) {
      if (this.listener != null) {
         this.listener.onMessage(message);
      }
   }

   @Override
   public void fireBlock(int direction, long bytesTransferred, int percentDone, byte[] data) {
      if (this.listener != null) {
         this.listener.onBlock(direction, bytesTransferred, percentDone, data);
      }
   }
}
