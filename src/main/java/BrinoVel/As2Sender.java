package BrinoVel;

public class As2Sender implements As2SenderEvents {
   private As2SenderEngine engine = null;
   private As2SenderListener listener = null;

   public As2Sender() {
      // Chains to the full constructor with no listener and no event source, so events are dropped
      // and the engine uses this object as the source.
      this(null);
   }

   public As2Sender(As2SenderListener listener) {
      this(listener, null);
   }

   public As2Sender(As2SenderListener listener, Object eventSource) {

      this.listener = listener;

      try {
         // A null event source falls back to this object, so event consumers always see a non-null
         // source.
         this.engine = new As2SenderEngine(this, eventSource == null ? this : eventSource);
         // The defaults below are applied with initializing raised. An EngineException from any of
         // them is caught below, and the flag is lowered afterwards in either case.
         this.engine.initializing = true;
         this.engine.setTraceEnabled(false);
         this.engine.setSenderId("");
         this.engine.setReceiverId("");
         this.engine.setUrl("");
         this.engine.setCompressionFormat(0);
         this.engine.setEncryptionAlgorithm("3DES");
         this.engine.setLogDirectory("");
         this.engine.setSubject("");
         this.engine.setMessageId("");
         // By default a signed receipt is requested, optionally signed with PKCS#7, using sha-256
         // as the MIC algorithm.
         this.engine.setReceiptOptions("signed-receipt-protocol=optional, pkcs7-signature; signed-receipt-micalg=optional, sha-256");
         this.engine.setReceiptTo("");
         this.engine.setReceiptUrl("");
         this.engine.setContentType("");
         this.engine.setSignatureAlgorithm("sha-256");
         this.engine.setLocalPort(0);
         this.engine.setLocalHost("");
         this.engine.setTimeout(60);
         this.engine.setProxyServer("");
         this.engine.setAsyncReceipt(false);
         this.engine.setStrictMode(false);
         this.engine.setProductInfo("IPWorks EDI AS2Sender Component - www.vendor.example");
      } catch (EngineException e) {
         ;
      }

      this.engine.initializing = false;
   }

   public void setConfig(String setting) {
      try {
         // The whole setting string goes into one ConfigEntry. An EngineException is wrapped in
         // EngineRuntimeException, so callers need not declare it.
         this.engine.applyConfig(new ConfigEntry(setting));
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   public void setOptionEx(int index, String name, String value, String extra) {
      try {
         // Indexed form of setConfig: the index, name, value and extra fields are packed into one
         // entry and applied the same way.
         this.engine.applyConfig(new ConfigEntry(index, name, value, extra));
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   public String getConfig(String setting) {
      try {
         // Reads a setting back from the engine. Failures surface as EngineRuntimeException, as in
         // the setters.
         return this.engine.getConfig(setting);
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   @Override
   public void fireStatus(int code, String description) {
      // Each fire method forwards to the matching listener callback only when a listener was
      // given; with none, the event is dropped silently.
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
   public void fireProgress(int direction) {
      if (this.listener != null) {
         this.listener.onProgress(direction);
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
   public void fireDataPart(String name, String type, String encoding, byte[] data) {
      if (this.listener != null) {
         this.listener.onDataPart(name, type, encoding, data);
      }
   }

   @Override
   public void fireSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept) {
      if (this.listener != null) {
         // The listener gets the same accept array, so any element it sets is visible to the code
         // that called fireSigned once this returns.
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
   public void fireDone(int direction) {
      if (this.listener != null) {
         this.listener.onDone(direction);
      }
   }

   @Override
   public void fireBlock(int direction, long bytesTransferred, int percentDone, byte[] data) {
      if (this.listener != null) {
         // The block event carries the direction, running byte count, percent done and the raw
         // chunk, passed through unchanged.
         this.listener.onBlock(direction, bytesTransferred, percentDone, data);
      }
   }
}
